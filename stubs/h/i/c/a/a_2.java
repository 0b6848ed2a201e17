// Stand-in for the download library behind the obfuscated h.i.* names, not available from Maven
// Central: a_2 is a listener of one download, called on the main thread:
// a(p) started, b(p) progress or state changed, c(p) failed, a(file, p) finished, d(p) removed.
package h.i.c.a;

import h.i.a.j.f_2;

import java.io.File;

public abstract class a_2 {
    public final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    public abstract void a(f_2 progress);

    public abstract void b(f_2 progress);

    public abstract void c(f_2 progress);

    public abstract void a(File file, f_2 progress);

    public abstract void d(f_2 progress);
}
