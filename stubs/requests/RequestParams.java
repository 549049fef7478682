// Stand-in for Google's UMP consent SDK: the request parameters of a consent info update.
package requests;

public final class RequestParams {
    public final int a;

    public RequestParams(int a) {
        this.a = a;
    }
}
