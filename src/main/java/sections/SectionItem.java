/*
 * ArticleListAdapter's pairs hold these, and ViewClickListener opens the link of the clicked one.
 */
package sections;

public final class SectionItem {
    public String title;
    public String date;
    public String link;

    public SectionItem(String title, String date, String link) {
        this.title = title;
        this.date = date;
        this.link = link;
    }
}
