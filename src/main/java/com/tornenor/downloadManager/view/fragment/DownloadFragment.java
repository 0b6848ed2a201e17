/*
 * Lists download tasks through a DownloadListAdapter and switches between a normal mode, with the
 * toolbar shown, and a select mode, where ll_tool replaces it. A long press enters select mode,
 * check changes keep the more button visible only for a single selection, and cancel or j() leave
 * select mode. Item taps open the downloaded file or offer a redownload, while the menu, rename,
 * redownload and delete dialogs hand their results to small listener classes that call back into
 * the adapter. The adapter is created in initView and refreshed in onVisible and onResume, so
 * initView must run before those.
 */
package com.tornenor.downloadManager.view.fragment;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.tornenor.base.ui.BaseBackFragment;
import com.tornenor.base.util.DensityUtil;
import com.tornenor.base.util.FileLogger;
import com.tornenor.downloadManager.adapter.DownloadListAdapter;
import com.tornenor.wuxian.browser.R;

import h.i.a.j.f_2;
import h.i.c.a.j_2;

import java.io.File;

import app.download.manager.listener.DownloadItemListener;
import lib.download.core.model.FileInfo;
import lib.download.core.model.OpenableFileInfo;
import lib.download.core.util.FileOpenUtil;

/**
 * 下载管理页
 */
public class DownloadFragment extends BaseBackFragment implements DownloadItemListener {
    public static DownloadFragment newInstance() {
        return new DownloadFragment();
    }

    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.ll_tool)
    LinearLayout ll_tool;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.iv_remove)
    ImageView iv_remove;
    /**
     * Package-visible so the menu and dialog listeners can read the selection and call update();
     * null until initView runs.
     */
    DownloadListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        initToolbar(toolbar);
        tv_toolbar.setText(getResources().getString(R.string.download_manager));
        // This fragment is the adapter's item listener, so long-click, check and click callbacks
        // arrive in the methods below.
        adapter = new DownloadListAdapter(d, this);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(d));
        recyclerView.setErrorView(R.layout.view_error);
        // Transparent 1dp divider with the same margin_x_small inset on both sides.
        DividerDecoration itemDecoration = new DividerDecoration(android.R.color.transparent, DensityUtil.dip2px(getContext(), 1.0F), DensityUtil.dip2px(getContext(), getResources().getDimension(com.tornenor.basewidget.R.dimen.margin_x_small)), DensityUtil.dip2px(getContext(), getResources().getDimension(com.tornenor.basewidget.R.dimen.margin_x_small)));
        itemDecoration.b(false);
        recyclerView.a(itemDecoration);
        // Normal mode at start: the more button and the select-mode bar stay hidden until a long
        // press or a check change shows them.
        iv_more.setVisibility(View.GONE);
        ll_tool.setVisibility(View.GONE);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads the list whenever the fragment becomes visible again, so changes made while it
        // was hidden appear.
        adapter.update();
    }

    /**
     * One handler for four views picked by id; DownloadFragment_ViewBinding routes each of them
     * here through a debounced listener.
     */
    @OnClick({R.id.iv_more, R.id.iv_remove, R.id.tv_cancel, R.id.tv_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more:
                showPopupMenu();
                break;
            case R.id.iv_remove:
                showDeleteDialog(false);
                break;
            // Cancel restores normal mode: bar hidden, toolbar shown, adapter out of select mode.
            case R.id.tv_cancel:
                ll_tool.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                adapter.setSelectMode(false);
                break;
            case R.id.tv_clear:
                // Clear asks for confirmation only when the list has items; on an empty list the
                // tap does nothing.
                if (adapter.getAllData().size() > 0) {
                    showDeleteDialog(true);
                }
                break;
            default:
                break;

        }
    }

    /**
     * In select mode, leaves it and returns true to report the call as handled; otherwise returns
     * the superclass result.
     */
    @Override
    public boolean j() {
        if (adapter.isSelectMode()) {
            ll_tool.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            adapter.setSelectMode(false);
            return true;
        } else {
            return super.j();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.update();
    }

    @Override
    public void onItemLongClick(int position) {
        FileLogger.logDebug("mytest", "onItemLongClick:" + position);
        // Entering select mode also pre-selects the long-pressed row, so the selection starts at
        // one item.
        adapter.setSelectMode(true);
        adapter.setSelected(position, true);
        ll_tool.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onItemCheckChange(int position, boolean isChecked) {
        FileLogger.logDebug("mytest", "onItemCheckChange:" + position + " " + isChecked);
        adapter.setSelected(position, isChecked);
        // The menu actions work on one selected task, so iv_more shows only at exactly one
        // selection and hides for 0 or 2 or more.
        if (adapter.getSelectedCount() == 1) {
            iv_more.setVisibility(View.VISIBLE);
        } else {
            iv_more.setVisibility(View.GONE);
        }

    }

    /**
     * Only tasks whose extra1 is an OpenableFileInfo react to a tap; a resolved file is opened
     * first, then the file at filePath if it exists, and if it is gone a redownload is offered.
     */
    @Override
    public void onItemClick(int position) {
        j_2 downloadTask = adapter.getItem(position);
        f_2 i = downloadTask.b;
        // extra1 must be a FileInfo or null; any other type makes this cast throw.
        FileInfo extra = (FileInfo) i.extra1;
        if (extra != null) {
            File file = new File(i.filePath);
            if (extra instanceof OpenableFileInfo) {
                if (FileOpenUtil.hasResolvedFile(getContext(), file)) {
                    FileOpenUtil.openFile(getContext(), FileOpenUtil.resolveFile(getContext(), file));
                } else {
                    if (file.exists()) {
                        FileOpenUtil.openFile(getContext(), file);
                    } else {
                        showRedownloadDialog(downloadTask);
                    }

                }
            }
        }
    }

    /**
     * Anchored to iv_more; item clicks go to DownloadMenuListener, which acts on the adapter's
     * single selected task.
     */
    private void showPopupMenu() {
        PopupMenu popup = new PopupMenu(getActivity(), iv_more);
        popup.inflate(R.menu.download_menu);
        popup.setOnMenuItemClickListener(new DownloadMenuListener(this));
        popup.show();
    }

    /**
     * Prefills the input with the current name; RenameListener reads the EditText only when OK is
     * pressed, and setCancelable(false) blocks dismissal by back or outside taps.
     */
    void showRenameDialog(f_2 info) {
        View view = View.inflate(d, R.layout.view_rename, null);
        final EditText nameInput = (EditText) view.findViewById(R.id.et_name);
        nameInput.setText(((FileInfo) info.extra1).getName());
        new AlertDialog.Builder(d)
                .setTitle(R.string.rename_download_file).setView(view).setPositiveButton(R.string.ok, new RenameListener(this, nameInput ,info)).setNegativeButton(com.tornenor.basewidget.R.string.cancel, null).setCancelable(false).show();

    }


    public void showRedownloadDialog(j_2 downloadTask) {
        f_2 progress = downloadTask.b;
        File file = new File(progress.filePath);
        int contentRes;
        // The message depends on whether the file at filePath still exists: tip1 if it does, tip2
        // if not.
        if (file.exists()) {
            contentRes = R.string.redownload_tip1;
        } else {
            contentRes = R.string.redownload_tip2;
        }
        new AlertDialog.Builder(d)
                .setTitle(R.string.info)
                .setMessage(contentRes)
                .setPositiveButton(R.string.redownload,new RedownloadListener(this,downloadTask))
                .setNegativeButton(com.tornenor.basewidget.R.string.cancel, null)
                .setCancelable(false)
                .show();
    }

    /**
     * Shared by remove (false) and clear (true); the pre-checked checkbox goes to
     * DeleteConfirmListener, and the OK button is recolored only after show(), because AlertDialog
     * creates its buttons when shown.
     */
    private void showDeleteDialog(boolean clearAllTask) {
        View view = LayoutInflater.from(d).inflate(R.layout.alert_with_check, null);
        CheckBox checkBox = ButterKnife.findById(view, com.tornenor.basewidget.R.id.checkbox);
        checkBox.setChecked(true);
        checkBox.setText(R.string.delete_alert);
        new AlertDialog.Builder(getActivity())
                .setView(view)
                .setCancelable(false)
                .setMessage(R.string.delete_task_alert)
                .setPositiveButton(getString(R.string.ok), new DeleteConfirmListener(this,clearAllTask,checkBox))
                .setNegativeButton(getString(com.tornenor.basewidget.R.string.cancel), null)
                .show().getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.text_red));
    }

}
