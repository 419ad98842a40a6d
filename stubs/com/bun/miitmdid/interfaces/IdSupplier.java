// Stand-in for the MSA OAID SDK (com.bun.miitmdid, the oaid_sdk aar), which no registry here
// serves. The device is reported as not supported, so no id is ever delivered.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
