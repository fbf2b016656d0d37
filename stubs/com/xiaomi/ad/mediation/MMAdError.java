package com.xiaomi.ad.mediation;

/**
 * Stand-in for the Xiaomi ad mediation SDK's MMAdError: an error code with its message.
 * Codes used by the stand-ins: -100 no ad, -400 SDK not ready, -2000 show error, -2200 already shown.
 */
public class MMAdError {
    public int errorCode;
    public String externalErrorCode;
    public String errorMessage;

    public MMAdError(int code) {
        this(code, "", messageFor(code));
    }

    public MMAdError(int code, String externalErrorCode, String errorMessage) {
        this.errorCode = code;
        this.externalErrorCode = externalErrorCode;
        this.errorMessage = errorMessage;
    }

    private static String messageFor(int code) {
        switch (code) {
            case -100:
                return "no ad";
            case -400:
                return "sdk not ready";
            case -2000:
                return "show error";
            case -2200:
                return "ad already shown";
            default:
                return "error " + code;
        }
    }
}
