/*
 * Gson fills these public fields by name from the sources reply of FeedApi.
 */
package news;

public final class FeedEntry {
    public String title;
    public String date;
    public String link;

    public FeedEntry(String title, String date, String link) {
        this.title = title;
        this.date = date;
        this.link = link;
    }
}
