// Stand-in for Huawei Mobile Services (com.huawei.hms), which no registry here serves; names an HMS API to add to a client.
package com.huawei.hms.api;

public class Api<O extends Api.ApiOptions> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getApiName() {
        return name;
    }

    public interface ApiOptions {
        final class NoOptions implements ApiOptions {
        }
    }
}
