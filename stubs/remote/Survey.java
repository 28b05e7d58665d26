// Stand-in for BitLabs' Survey (renamed): a survey open to the user, its reward, length in minutes and rating.
package remote;

public final class Survey {
    public String value;
    public int loi;
    public int rating;
}
