// Stand-in for BitLabs' Survey (renamed): a survey open to the user, its id, reward, length in minutes and rating.
package remote;

public final class Survey {
    public String id;
    public String value;
    public int loi;
    public int rating;
}
