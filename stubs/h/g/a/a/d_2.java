// Stand-in for an anonymised image loading helper (h.g.a.a.d, obfuscated), not available from Maven
// Central: a() = the shared instance, a(view, url) = show the picture at url in the view. Drawee
// views are handed on to Fresco, other image views to android-query.
package h.g.a.a;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    public void a(SimpleDraweeView view, String url) {
        if (view == null) return;
        if (TextUtils.isEmpty(url)) {
            view.setController(null);
            return;
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setOldController(view.getController())
                .setTapToRetryEnabled(true)
                .build();
        view.setController(controller);
    }

    public void a(ImageView view, String url) {
        if (view instanceof SimpleDraweeView) {
            a((SimpleDraweeView) view, url);
        } else if (view != null) {
            new AQuery(view).image(url, true, true);
        }
    }
}
