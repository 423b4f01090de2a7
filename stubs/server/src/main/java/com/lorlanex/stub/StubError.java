// Stand-in backend written for this project (not the real service): a business error a route
// throws; the server answers it as HTTP 200 with a failing envelope carrying this code and msg.
package com.lorlanex.stub;

public final class StubError extends RuntimeException {

    /** Missing or malformed parameter. */
    public static final int BAD_PARAM = 400;
    /** Missing or unknown token. */
    public static final int NOT_LOGGED_IN = 401;
    /** The id asked for is not in the data held. */
    public static final int NOT_FOUND = 404;

    private final int code;

    public StubError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
