// Stand-in for the Getui push SDK's debug logger callback (com.getui:gtsdk), which no registry here serves.
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String log);
}
