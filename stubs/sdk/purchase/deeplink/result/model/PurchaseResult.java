/*
 * A plain holder whose fields stay null, zero and false until set.
 */
package sdk.purchase.deeplink.result.model;

/**
 * Stand-in for the dokan purchase SDK's deep-link result (no registry serves the SDK): the token,
 * status and error flag read from the payment page's return link.
 */
public class PurchaseResult {
    private String token;
    private int status;
    private boolean error;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
