/*
 * Plain mutable record for one book, with public fields for identity, file paths, download state
 * and reading state; the four-argument constructor fills only id, name, cover path and book path,
 * leaving the other ints at 0 and author null.
 */
package app.booklist;

public class BookBean {

    public int bookId;

    public String bookName;

    public String author;

    public String coverPath;

    public String bookPath;

    public int bookStatus;

    public int chapterCount;

    public int downloadStatus;

    public int downloadProgress;

    public int readStatus = 0;

    public BookBean() {}

    public BookBean(int bookId, String name, String coverPath, String path) {
        this.bookId = bookId;
        this.bookName = name;
        this.coverPath = coverPath;
        this.bookPath = path;
    }

    @Override
    public String toString() {
        // Leaves out author, chapterCount and readStatus.
        return "BookBean [mName=" + bookName + ", mCoverPath=" + coverPath + ", mBookPath=" + bookPath + ", mDownloadStatus=" + downloadStatus + ", mDownloadProgress=" + downloadProgress + ", mBookId=" + bookId + ", mBookStatus=" + bookStatus + "]";
    }
}
