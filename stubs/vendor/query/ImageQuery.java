// Stand-in for an anonymised wrapper of android-query (vendor.query), not available from Maven Central:
// it is android-query's AQuery under another name; all work is handed on to com.androidquery.
package vendor.query;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.androidquery.AbstractAQuery;

public class ImageQuery extends AbstractAQuery<ImageQuery> {
    public ImageQuery(Activity act) {
        super(act);
    }

    public ImageQuery(View root) {
        super(root);
    }

    public ImageQuery(Context context) {
        super(context);
    }
}
