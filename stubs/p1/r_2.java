// Stand-in for Gson's internal error, on the served JsonParseException.
package p1;

public class r_2 extends com.google.gson.JsonParseException {
    public r_2(String message) { super(message); }
}
