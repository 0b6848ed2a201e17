// Stand-in for the e-book reader host's patch tool (com.zhangyue.iReader.tools.PatchUtil, a native
// bspatch inside the reader SDK), not available from Maven Central. A plain host stand-in: without
// the native patcher no diff can be applied, so patch reports failure and writes nothing; the plug-in
// installer then drops the diff, as it does for any failed patch.
package com.zhangyue.iReader.tools;

import java.io.File;

public class PatchUtil {
    public static final int OK = 0;
    public static final int ERROR_MISSING_INPUT = -1;
    public static final int ERROR_NO_PATCHER = -2;

    /**
     * @return 0 when newFile was written from oldFile and diffFile; otherwise an error code
     */
    public static int patch(String oldFile, String newFile, String diffFile) {
        if (oldFile == null || diffFile == null || newFile == null
                || !new File(oldFile).isFile() || !new File(diffFile).isFile()) {
            return ERROR_MISSING_INPUT;
        }
        return ERROR_NO_PATCHER;
    }
}
