// Stand-in for the AppLovin MAX SDK's error: its code and message.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
