/*
 * Carries a numeric code and a reason from a failed server exchange and folds both into the
 * exception message.
 */
package fiix.tech.network;

public class FiixServerErrorException extends Exception {

    public static final int NO_SERVER_ERROR_CODE = 10;

    private int code;
    private String reason;

    FiixServerErrorException(String message, Throwable cause) {
        // Failures that carry only a cause and no server code get NO_SERVER_ERROR_CODE, so callers
        // can tell them apart through getCode().
        this(message, NO_SERVER_ERROR_CODE, cause);
    }

    public FiixServerErrorException(int code, String reason) {
        super("Error - [code:" + code + ", reason:" + reason + "]");
        this.code = code;
        this.reason = reason;
    }

    public FiixServerErrorException(String message, int code, String reason) {
        super(message + " - [code:" + code + ", reason:" + reason + "]");
        this.code = code;
        this.reason = reason;
    }

    private FiixServerErrorException(String message, int code, Throwable cause) {
        super(message + " - [code:" + code + "]", cause);
        this.code = code;
        this.reason = reason;
    }

    public int getCode() {
        return this.code;
    }

    public String getReason() {
        return this.reason;
    }

}
