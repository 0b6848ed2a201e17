package app.booklist;

/**
 * One row of the reader plug-in's book list, as BookDao reads it from the content provider.
 * Public mutable fields, no validation.
 */
public class Book {

    public int bookId;

    /** The book's name (column "name"). */
    public String name;

    public String coverPath;

    public String path;

    /** Download state (column "downstatus"); 0 = not finished. */
    public int downStatus;

    public int bookStatus;

    /** Book type; 0x1111 when the row's downtotalsize is 0x1111. */
    public int type;

    /** Where reading stopped (column "readposition"). */
    public String readPosition;

    public Book(int bookId, String name, String coverPath, String path) {
        this.bookId = bookId;
        this.name = name;
        this.coverPath = coverPath;
        this.path = path;
    }

    @Override
    public String toString() {
        return "Book [bookId=" + bookId + ", name=" + name + ", path=" + path + ", downStatus=" + downStatus
                + ", bookStatus=" + bookStatus + ", type=" + type + "]";
    }
}
