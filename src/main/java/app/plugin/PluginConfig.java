package app.plugin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 插件描述 plugin.meta（公钥解密后的 JSON）：版本、名字、配置名和文件清单
 */
public class PluginConfig {

    public int version;
    public String name;
    public String cfgName;
    public ArrayList<FileEntry> fileList;

    /**
     * 清单中的一个文件；fileMD5 是用私钥加密过的 md5 的十六进制文本
     */
    public static class FileEntry {
        public String fileName;
        public String fileMD5;
    }

    /**
     * 解析 JSON，成功返回 true；缺少版本时视为失败
     */
    public boolean parseJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            version = obj.getInt("version");
            name = obj.optString("name", null);
            cfgName = obj.optString("cfgName", null);
            JSONArray files = obj.optJSONArray("fileList");
            if (files != null) {
                fileList = new ArrayList<>();
                for (int i = 0; i < files.length(); i++) {
                    JSONObject f = files.getJSONObject(i);
                    FileEntry entry = new FileEntry();
                    entry.fileName = f.getString("fileName");
                    entry.fileMD5 = f.optString("fileMD5", null);
                    fileList.add(entry);
                }
            } else {
                fileList = null;
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
