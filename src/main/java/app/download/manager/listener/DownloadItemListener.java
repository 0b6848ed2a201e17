package app.download.manager.listener;

/**
 * 下载列表条目的操作回调：长按、勾选变化、点击（动作按钮）
 */
public interface DownloadItemListener {

    /** 长按某一条，进入选择模式 */
    void onItemLongClick(int position);

    /** 某一条的勾选状态变化 */
    void onItemCheckChange(int position, boolean isChecked);

    /** 点击某一条：打开或安装已下载的文件 */
    void onItemClick(int position);

    /** 条目里的复选框回调用的名字 */
    default void onItemCheckedChanged(int position, boolean isChecked) {
        onItemCheckChange(position, isChecked);
    }

    /** 条目里的动作按钮（安装/打开）回调用的名字 */
    default void onActionClick(int position) {
        onItemClick(position);
    }
}
