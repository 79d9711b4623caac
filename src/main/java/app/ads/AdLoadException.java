/*
 * Checked exception that keeps a short message and a detail string; toString joins them as
 * "message @ detail".
 */
package app.ads;

public final class AdLoadException extends Exception
{
    public final String message;
    public final String detail;

    public AdLoadException(String message, String detail)
    {
        super(message);
        this.message = message;
        this.detail = detail;
    }

    public String toString()
    {
        return message + " @ " + detail;
    }

}
