/*
 * Row view for one download entry. setData attaches four listeners, registers a TaskCallback for
 * the entry's task tag and draws the row from the task through bindTask. bindTask reads the task's
 * FileInfo, size, date, progress and status code to set labels and icons. It then applies select
 * mode on top by showing the checkbox and hiding the action views. The adapter sets selectMode and
 * selected; currentTag records which task the row now shows, so callbacks for a task the row no
 * longer shows are ignored.
 */
package com.tornenor.downloadManager.adapter.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.download.manager.listener.DownloadItemListener;
import lib.download.core.model.DownloadAppInfo;
import lib.download.core.model.FileInfo;
import app.download.manager.util.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.base.util.TimeUtil;
import com.tornenor.downloadManager.view.widget.CircleProgressView;
import com.tornenor.wuxian.browser.R;

import h.i.a.j.f_2;
import h.i.c.a.a_2;
import h.i.c.a.j_2;

import java.io.File;

public class DownloadItemHolder extends BaseViewHolder<j_2> {
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.iv_download)
    ImageView iv_download;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_download)
    TextView tv_install;
    @BindView(R.id.tv_created)
    TextView tv_created;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.rl_download)
    RelativeLayout rl_download;
    @BindView(R.id.cpv_download)
    CircleProgressView cpv_download;
    @BindView(R.id.cb_select)
    CheckBox cb_select;

    /**
     * Package-visible so ItemClickListener and LongClickListener can read it; the adapter sets it
     * before each bind.
     */
    boolean selectMode = false;
    private boolean selected = false;
    /**
     * Tag of the task currently shown; TaskCallback.b compares against it so a reused row does not
     * redraw for a task it no longer shows.
     */
    private String currentTag;
    DownloadItemListener listener;

    public DownloadItemHolder(ViewGroup parent, DownloadItemListener listener, boolean selected) {
        super(parent, R.layout.item_download_list);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    public void setData(j_2 data) {
        final f_2 task = data.b;

        // New listener objects are made on each bind. Each reads this holder's state when it fires
        // rather than keeping the bound item.
        itemView.setOnLongClickListener(new LongClickListener(this));

        itemView.setOnClickListener(new ItemClickListener(this));

        cb_select.setOnCheckedChangeListener(new CheckChangeListener(this));

        tv_install.setOnClickListener(new InstallClickListener(this));

        // Registers a callback keyed by the task tag so progress updates re-render this row
        // through bindTask while the row is still bound to that task.
        currentTag = task.tag;
        data.a(new TaskCallback(task.tag));
        bindTask(task);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    private void bindTask(f_2 task) {
        FileInfo data = (FileInfo) task.extra1;
        // With no FileInfo in extra1, nothing on the row is updated, so it keeps whatever it
        // showed before, including the checkbox.
        if (data != null) {
            iv_icon.setImageResource(data.getIcon());
            tv_name.setText(data.getName());
            // formatFileSize turns the byte count into a short human-readable size string for the
            // current context.
            tv_size.setText(Formatter.formatFileSize(getContext(), task.totalSize));
            tv_created.setText(TimeUtil.formatMonthDayTime(task.date + ""));

            // These are the defaults for every status: the progress ring is shown and the action
            // button hidden. Only status 5 reverses them.
            tv_install.setVisibility(View.GONE);
            rl_download.setVisibility(View.VISIBLE);
            // fraction is scaled to a whole percent; for example, 0.375 becomes 37 because the int
            // cast truncates.
            cpv_download.setProgress((int) (task.fraction * 100));
            switch (task.status) {
                // not started
                case 0:
                    tv_state.setText("");
                    break;

                // waiting
                case 1:
                    tv_install.setText(getContext().getString(R.string.waitting));
                    tv_state.setText(getContext().getString(R.string.waitting));
                    iv_download.setImageResource(R.mipmap.ic_download_pause);
                    break;

                // downloading
                case 2:
                    tv_state.setText(getContext().getString(R.string.downloading));
                    iv_download.setImageResource(R.mipmap.ic_download_pause);
                    break;

                // paused
                case 3:
                    tv_state.setText(getContext().getString(R.string.pause));
                    iv_download.setImageResource(R.mipmap.ic_download_continue);
                    break;

                // failed
                case 4:
                    tv_install.setText(getContext().getString(R.string.error));
                    tv_state.setText(getContext().getString(R.string.error));
                    iv_download.setImageResource(R.mipmap.ic_download_continue);
                    break;

                // finished
                case 5:
                    rl_download.setVisibility(View.GONE);
                    tv_install.setVisibility(View.VISIBLE);
                    // A finished file is checked on disk at each bind. If it was removed after
                    // download, the row offers a redownload action and shows the deleted state.
                    File file = new File(task.filePath);
                    if (file.exists()) {
                        // For app packages the label depends on whether the APK is installed, and
                        // the APK's own icon replaces the FileInfo icon when one can be read.
                        if (data instanceof DownloadAppInfo) {
                            if (Utils.isApkInstalled(getContext(), file)) {
                                tv_install.setText(getContext().getString(R.string.uninstall));
                                tv_state.setText(getContext().getString(R.string.installed));
                            } else {
                                tv_install.setText(getContext().getString(R.string.install));
                                tv_state.setText(getContext().getString(R.string.not_installed));
                            }
                            // show app icon
                            final android.graphics.drawable.Drawable drawable = Utils.getApkIcon(getContext(), file);
                            if (drawable != null)
                                iv_icon.setImageDrawable(drawable);
                        } else {
                            tv_install.setText(getContext().getString(R.string.open));
                            tv_state.setText(getContext().getString(R.string.finish));
                        }
                    } else {
                        tv_install.setText(getContext().getString(R.string.redownload));
                        tv_state.setText(getContext().getString(R.string.deleted));
                    }
                    break;
            }

            // Runs after the status switch and hides both action views, so select mode overrides
            // whatever the status chose. setChecked can fire CheckChangeListener, which setData
            // attached before calling bindTask.
            if (selectMode) {
                cb_select.setVisibility(View.VISIBLE);
                cb_select.setChecked(selected);
                tv_install.setVisibility(View.GONE);
                rl_download.setVisibility(View.GONE);
            } else {
                cb_select.setVisibility(View.GONE);
                cb_select.setChecked(selected);
            }
        }
    }

    /**
     * Progress callback registered per task tag. Only b redraws the row, c prints the task's
     * exception when there is one, and the other overrides have empty bodies.
     */
    private class TaskCallback extends a_2 {

        TaskCallback(String tag) {
            super(tag);
        }

        @Override
        public void a(f_2 task) {

        }

        @Override
        public void a(File file, f_2 task) {

        }

        @Override
        public void b(f_2 task) {
            // Compares the inherited tag with currentTag so a row that has been reused for another
            // task is not overwritten.
            if (TextUtils.equals(tag, currentTag)) {
                bindTask(task);
            }
        }

        @Override
        public void c(f_2 task) {
            if (task.exception != null) task.exception.printStackTrace();
        }

        @Override
        public void d(f_2 task) {

        }
    }
}
