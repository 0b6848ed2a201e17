/*
 * Personal-profile screen: initView fills the rows from the user stored in AppPrefs, and row
 * clicks open edit screens, binding flows, a gender picker or a logout prompt. Edits travel over
 * EventBus on the profile tag: the gender dialog posts an event, updateProfileAsync passes it to
 * the presenter, and the presenter's callbacks save the returned user, repost the index and
 * refresh one row. Avatar changes run camera or gallery, then crop, then upload. The steps are
 * linked by the request codes and by the imagePath and cropUri fields, which carry file locations
 * from each launch to its result.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.base.ui.BaseMvpBackFragment;
import com.tornenor.base.util.FileLogger;
import com.tornenor.basewidget.popup.PhotoPickerPopup;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.ProfileEvent;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.presenter.PersonalInfoPresenter;
import com.tornenor.wuxian.browser.presenter.contract.PersonalInfoContract;
import com.umeng.socialize.utils.SocializeUtils;
import app.image.ImageLoader;
import helper.permission.rx.PermissionsManager;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class PersonalInfoFragment extends BaseMvpBackFragment<PersonalInfoPresenter>
  implements PersonalInfoContract.ProfileView, PhotoPickerPopup.OnWindowItemClickListener {

  /**
   * Each startActivityForResult call passes one of these codes and onActivityResult switches on
   * it, so the three values must stay distinct.
   */
  private static final int REQUEST_CAMERA = 10001, REQUEST_GALLERY = 10002,
    REQUEST_CROP = 10003;
  private static final String TAG = "===>PersonalInfoFragment:";
  /**
   * Labels for the gender dialog. Through showGenderDialog and GenderChoiceListener, index 0
   * corresponds to stored gender 1 and index 1 to gender 2.
   */
  private String[] genderOptions = new String[] { "男", "女" };

  @BindView(R.id.iv_avatar) SimpleDraweeView iv_avatar;
  @BindView(R.id.rl_binding_phone) RelativeLayout rl_binding_phone;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tv_alipay_name) TextView tv_alipay_name;
  @BindView(R.id.tv_gender) TextView tv_gender;
  @BindView(R.id.tv_mobile) TextView tv_mobile;
  @BindView(R.id.tv_nickname) TextView tv_nickname;
  @BindView(R.id.tv_toolbar) TextView tv_toolbar;
  @BindView(R.id.tv_toolbar_more) TextView tv_toolbar_more;
  @BindView(R.id.tv_wechat_name) TextView tv_wechat_name;

  /**
   * Camera/album popup created in initView. setupPhotoDialogListeners dereferences it, so that
   * method needs initView to have run first.
   */
  PhotoPickerPopup photoDialog;
  /**
   * Output location chosen in cropImage and read back when the REQUEST_CROP result arrives.
   */
  private Uri cropUri;
  /**
   * Shown when a crop result starts the upload. It is closed by onUploadError, by onUpdateResult
   * with index 8, or by onUserInfoUpdated with index 2.
   */
  private ProgressDialog progressDialog;
  /**
   * File path the camera writes to. It is set in openCamera and reused in onActivityResult to
   * rebuild the same URI.
   */
  String imagePath;

  /**
   * 初始化
   */

  public static PersonalInfoFragment newInstance () {
    return new PersonalInfoFragment();
  }

  @Override
  protected int getLayoutId () {
    return R.layout.fragment_personal_info;
  }

  @Override
  protected void initView (LayoutInflater inflater) {
    super.initView(inflater);
    setupToolbar(toolbar);
    tv_toolbar_more.setVisibility(View.GONE);
    tv_toolbar.setText(getResources().getString(R.string.person_info));

    // Paired with the unregister call in onDestroyView. updateProfileAsync only receives events
    // between the two.
    EventBus.getDefault().register(this);

    // When no user is logged in, the rows keep their layout defaults and only a toast is shown.
    if (AppPrefs.getInstance(context).isLoggedIn()) {
      updateUserInfo(AppPrefs.getInstance(context).getUser());
    } else {
      Toast.makeText(context,
        getResources().getString(R.string.please_login), Toast.LENGTH_SHORT).show();
    }

    photoDialog = new PhotoPickerPopup(context,
      context.getResources().getString(R.string.camera),
      context.getResources().getString(R.string.album));
  }

  @Override
  protected PersonalInfoPresenter createPresenter () {
    return new PersonalInfoPresenter();
  }

  @Override
  protected void setupPhotoDialogListeners () {
    super.setupPhotoDialogListeners();
    // Item taps come back to openCamera and openGallery through this fragment's
    // OnWindowItemClickListener implementation.
    photoDialog.setOnDismissListener(new PersonalInfoDismissListener(this));
    photoDialog.setOnWindowItemClickListener(this);
  }

  /**
   * 事件
   */

  @OnClick({R.id.rl_icon, R.id.rl_nick_name, R.id.rl_gender, R.id.rl_binding_phone,
    R.id.rl_binding_alipay, R.id.rl_binding_wechat, R.id.tv_logout })
  public void initOnClickListener (View v) {
    // The user is re-read from prefs on each click, so the binding checks see the latest saved
    // values. The binding branches assume a stored user, since they call its getters directly.
    UserBean user = AppPrefs.getInstance(context).getUser();
    switch (v.getId()) {
      case R.id.rl_icon:
        // The avatar row first requests the camera permission, and CameraResultSubscriber handles
        // the outcome.
        PermissionsManager permissionsManager = new PermissionsManager(getActivity());
        permissionsManager.request(Manifest.permission.CAMERA)
          .subscribe(new CameraResultSubscriber(this));
        break;
      case R.id.rl_nick_name:
        startFragment(ModiftNickNameFragment.newInstance());
        break;
      case R.id.rl_gender:
        showGenderDialog();
        break;
      case R.id.rl_binding_phone:
        // A null or empty phone opens the binding screen directly. An existing phone needs
        // confirmation in a non-cancelable dialog whose OK goes to PhoneBindingDialogListener.
        if (user.getPhone() == null || user.getPhone().length() <= 0) {
          startFragment(PhoneBindingFragment.newInstance());
        } else {
          new android.support.v7.app.AlertDialog.Builder(context)
            .setIcon(R.mipmap.icon)
            .setTitle(R.string.ok)
            .setMessage(R.string.phone_reBinding)
            .setPositiveButton(R.string.ok, new PhoneBindingDialogListener(this))
            .setNegativeButton(R.string.cancel, null)
            .setCancelable(false)
            .show();
        }
        break;
      case R.id.rl_binding_alipay:
        // Same pattern as the phone row, keyed on the alipay name.
        if (user.getAlipayName() == null || user.getAlipayName().length() <= 0) {
          startFragment(AuthAlipayFragment.newInstance());
        } else {
          new android.support.v7.app.AlertDialog.Builder(context)
            .setIcon(R.mipmap.icon)
            .setTitle(R.string.ok)
            .setMessage(R.string.alipay_reBinding)
            .setPositiveButton(R.string.ok, new AuthAlipayDialogListener(this))
            .setNegativeButton(R.string.cancel, null)
            .setCancelable(false)
            .show();
        }
        break;
      case R.id.rl_binding_wechat:
        // WechatRebindDialogListener opens AuthWechatFragment, the same screen as the unbound
        // case.
        if (user.getWechatName() == null || user.getWechatName().length() <= 0) {
          startFragment(AuthWechatFragment.newInstance());
        } else {
            new android.support.v7.app.AlertDialog.Builder(context)
              .setIcon(R.mipmap.icon)
              .setTitle(R.string.ok)
              .setMessage(R.string.wechat_reBinding)
              .setPositiveButton(R.string.ok, new WechatRebindDialogListener(this))
              .setNegativeButton(R.string.cancel, null)
              .setCancelable(false)
              .show();
        }
        break;
      case R.id.tv_logout:
        // LogoutConfirmListener posts the logout status and closes this screen, while Cancel only
        // dismisses.
        new android.support.v7.app.AlertDialog.Builder(getActivity())
          .setMessage(R.string.logout_ensure)
          .setCancelable(false)
          .setNegativeButton(R.string.cancel, null)
          .setPositiveButton(R.string.ok, new LogoutConfirmListener(this))
          .show();
        break;
    }
  }

  /**
   * Preselects gender - 1, so stored gender 2 checks the second item, and gender 0 gives -1, which
   * AlertDialog treats as no item checked. A choice goes to GenderChoiceListener, which posts a
   * type-5 event instead of calling the presenter.
   */
  private void showGenderDialog () {
    int gender = AppPrefs.getInstance(context).getUser().getGender();

    new android.support.v7.app.AlertDialog.Builder(context)
      .setIcon(R.mipmap.icon)
      .setTitle(getResources().getString(R.string.choose_gender))
      .setSingleChoiceItems(genderOptions, gender - 1, new GenderChoiceListener(this))
      .setCancelable(false)
      .create()
      .show();
  }

  // Lets listener classes outside this one change the window alpha.
  static void dimBackground (PersonalInfoFragment fragment, boolean dim) {
    fragment.setBackgroundAlpha(dim);
  }

  /**
   * Alpha is set on the host activity's window, so the whole activity dims to 0.7 or returns to
   * opaque 1.0. setAttributes must be called for the change to apply, and the fragment must be
   * attached.
   */
  private void setBackgroundAlpha (boolean dim) {
    WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
    if (dim) {
      attributes.alpha = 0.7F;
    } else {
      attributes.alpha = 1.0F;
    }
    getActivity().getWindow().setAttributes(attributes);
  }

  /**
   * The avatar URL goes in the third argument of updateProfile, with the first two slots left
   * null.
   */
  @Override
  public void onAvatarPathChosen (String url) {
    presenter.updateProfile(null, null, url);
  }

  /**
   * Closes the upload progress dialog and shows the same error toast whatever index or msg are.
   */
  @Override
  public void onUploadError (int index, String msg) {
    SocializeUtils.safeCloseDialog(progressDialog);
    Toast.makeText(context, getResources().getString(R.string.update_avatar_error),
      Toast.LENGTH_SHORT).show();
  }

  /**
   * Builds a timestamped target, for example /sdcard/<millis>.jpg when the storage root is
   * /sdcard, and keeps it in imagePath because the result handler needs the same file.
   * getUriForFile throws if no provider with this authority is declared, and the authority must
   * match the one in onActivityResult.
   */
  @Override
  public void openCamera () {
    imagePath = Environment.getExternalStorageDirectory().getPath() + File.separator + System.currentTimeMillis() + ".jpg";//获取相机储存路径
    File imageFile = new File(imagePath);//新建文件，注意imagePath是String路径
    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
    if (Build.VERSION.SDK_INT >= 24) {
      /**
       * 7.0调用系统相机拍照不再允许使用Uri方式，应该替换为FileProvider并且把Uri的路径加入Intent中
       * PS:为了适配Android API<24
       */
      intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,
        "com.sh_lingyou.zdbrowser.fileprovider", imageFile));
    } else {
      intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
    }
    startActivityForResult(intent, REQUEST_CAMERA);//启动相机
  }

  /**
   * The chosen image's URI comes back as data.getData() under REQUEST_GALLERY.
   */
  @Override
  public void openGallery () {
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    startActivityForResult(intent, REQUEST_GALLERY);
  }

  @Override
  public void onActivityResult (int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK is handled, so cancelled or failed results of any request are dropped without
    // feedback.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode){
        // The camera result does not read data. The URI is rebuilt from imagePath with the same
        // scheme choice as openCamera: a content URI on API 24 and above, a file URI below.
        case REQUEST_CAMERA:
          if (resultCode != Activity.RESULT_OK) return;
          if (Build.VERSION.SDK_INT >= 24) {
            Uri selectedImage = FileProvider.getUriForFile(
              context, "com.sh_lingyou.zdbrowser.fileprovider", new File(imagePath));
            cropImage(selectedImage);
          } else {
            cropImage(Uri.fromFile(new File(imagePath)));
          }
          break;
        case REQUEST_GALLERY:
          if (data != null) {
            cropImage(data.getData());
          } else {
            Toast.makeText(context,
              getResources().getString(R.string.read_imgIO_error), Toast.LENGTH_SHORT).show();
          }
          break;
        case REQUEST_CROP:
          if (data != null) {
            SocializeUtils.safeShowDialog(progressDialog = ProgressDialog.show(context,
              getResources().getString(R.string.app_name),
              getResources().getString(R.string.withdraw_tip)));
            if (cropUri == null) return;
            try {
              // new URI parses the string so that File(URI) can take it. File(URI) throws
              // IllegalArgumentException for a URI that is not an absolute hierarchical file URI,
              // and the general catch below handles that.
              File fileUri = new File(new URI(cropUri.toString()));
              if (fileUri.exists()) {
                presenter.uploadAvatar(fileUri);
              } else {
                Toast.makeText(context, getResources().getString(R.string.read_imgIO_error), Toast.LENGTH_SHORT).show();
                SocializeUtils.safeCloseDialog(progressDialog);
              }
            } catch (URISyntaxException e) {
              e.printStackTrace();
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else {
            Toast.makeText(context, getResources().getString(R.string.read_imgIO_error), Toast.LENGTH_SHORT).show();
          }
          break;
      }
    }
  }

  /**
   * Launches the system crop action on uri with a 1:1 aspect, a 200x200 output and JPEG format.
   * The read and write grants let the crop app open content URIs from FileProvider or the gallery.
   */
  private void cropImage (Uri uri) {
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
    intent.setDataAndType(uri, "image/*");
    intent.putExtra("crop", "true");
    intent.putExtra("aspectX", 1);//裁剪的宽比例
    intent.putExtra("aspectY", 1);//裁剪的高比例
    intent.putExtra("outputX", 200);
    intent.putExtra("outputY", 200);
    intent.putExtra("return-data", true);

    // Named from the current millis, so each crop writes a new file. It is stored before the
    // launch because the REQUEST_CROP handler reads it from this field.
    cropUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + File.separator + System.currentTimeMillis() + ".jpg");
    intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    startActivityForResult(intent, REQUEST_CROP);
  }

  public static Uri getImageContentUri (Context context, File imageFile) {
    String filePath = imageFile.getAbsolutePath();
    Cursor cursor = context.getContentResolver().query(
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
      new String[] { MediaStore.Images.Media._ID},
      MediaStore.Images.Media.DATA + "=? ",
      new String[] { filePath}, null);
    if (cursor != null && cursor.moveToFirst()) {
      int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
      Uri baseUri = Uri.parse("content://media/external/images/media");
      return Uri.withAppendedPath(baseUri, "" + id);
    } else {
      if (imageFile.exists()) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        return context.getContentResolver().insert(
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      } else {
        return null;
      }
    }
  }

  @Override
  public void logMessage (String msg) {
    FileLogger.logVerbose(TAG, msg);
  }

  /**
   * Reposts the index on the profile tag for other subscribers. Only index 8 closes the progress
   * dialog.
   */
  @Override
  public void onUpdateResult (String code, int index) {
    EventBus.getDefault().post(new ProfileEvent(index), "MineFragment.PROFILE_TAG");
    if (index == 8) SocializeUtils.safeCloseDialog(progressDialog);
  }

  /**
   * Saves the returned user to AppPrefs first, so the reads in the switch see the new values, then
   * reposts the index. Index 2 refreshes the avatar and ends the upload dialog, 4 refreshes the
   * nickname and 6 the gender label. Other indexes change no view.
   */
  @Override
  public void onUserInfoUpdated (UserBean user, int index) {
    AppPrefs.getInstance(context).setUser(user);
    EventBus.getDefault().post(new ProfileEvent(index), "MineFragment.PROFILE_TAG");

    switch (index) {
      case 2:
        ImageLoader.getInstance().showStaticPreview(iv_avatar, AppPrefs.getInstance(context).getUser().getAvatar());
        SocializeUtils.safeCloseDialog(progressDialog);
        break;
      case 4:
        tv_nickname.setText(AppPrefs.getInstance(context).getUser().getNickname());
        break;
      case 6:
        int gender = AppPrefs.getInstance(context).getUser().getGender();
        // 1 maps to male, 2 to female, and any other value to the not-set text, as in
        // updateUserInfo.
        switch (gender) {
          case 1:
            tv_gender.setText(R.string.gender_male);
            break;
          case 2:
            tv_gender.setText(R.string.gender_female);
            break;
          default:
            tv_gender.setText(getResources().getString(R.string.not_set));
            break;
        }
        break;
    }
  }

  /**
   * Runs on the main thread for events on the profile tag. Types 3 and 5 go to the presenter in
   * the first and second argument slots, and type 5 is what GenderChoiceListener posts. Types 0,
   * 11 and 12 show a new phone, wechat or alipay name in the bound text colour. Any other type is
   * ignored.
   */
  @Subscriber(tag = "MineFragment.PROFILE_TAG", mode = ThreadMode.MAIN)
  private void updateProfileAsync (ProfileEvent event) {
    switch (event.getType()) {
      case 3:
        presenter.updateProfile(event.getValue(), null, null);
        break;
      case 5:
        presenter.updateProfile(null, event.getValue(), null);
        break;
      case 0:
        tv_mobile.setText(event.getValue());
        tv_mobile.setTextColor(getResources().getColor(R.color.text_light));
        break;
      case 11:
        tv_wechat_name.setText(event.getValue());
        tv_wechat_name.setTextColor(getResources().getColor(R.color.text_light));
        break;
      case 12:
        tv_alipay_name.setText(event.getValue());
        tv_alipay_name.setTextColor(getResources().getColor(R.color.text_light));
        break;
    }
  }

  /**
   * Fills every row from one user. Phone, wechat and alipay each show not_binding in the primary
   * colour when null or empty, otherwise the trimmed value in the light colour. The null check
   * comes first, so length() is never called on null. The phone row displays getDisplayPhone,
   * while emptiness is judged on getPhone.
   */
  private void updateUserInfo (UserBean user) {
    ImageLoader.getInstance().showStaticPreview(iv_avatar, user.getAvatar());
    tv_nickname.setText(user.getNickname());

    switch (user.getGender()) {
      case 1:
        tv_gender.setText(R.string.gender_male);
        break;
      case 2:
        tv_gender.setText(R.string.gender_female);
        break;
      default:
        tv_gender.setText(getResources().getString(R.string.not_set));
        break;
    }

    if (user.getPhone() == null || user.getPhone().length() <= 0) {
      tv_mobile.setText(getResources().getString(R.string.not_binding));
      tv_mobile.setTextColor(getResources().getColor(R.color.colorPrimary));
    } else {
      tv_mobile.setText(user.getDisplayPhone().trim());
      tv_mobile.setTextColor(getResources().getColor(R.color.text_light));
    }

    if (user.getWechatName() == null || user.getWechatName().length() <= 0) {
      tv_wechat_name.setText(getResources().getString(R.string.not_binding));
      tv_wechat_name.setTextColor(getResources().getColor(R.color.colorPrimary));
    } else {
      tv_wechat_name.setText(user.getWechatName().trim());
      tv_wechat_name.setTextColor(getResources().getColor(R.color.text_light));
    }

    if (user.getAlipayName() == null || user.getAlipayName().length() <= 0) {
      tv_alipay_name.setText(getResources().getString(R.string.not_binding));
      tv_alipay_name.setTextColor(getResources().getColor(R.color.colorPrimary));
    } else {
      tv_alipay_name.setText(user.getAlipayName().trim());
      tv_alipay_name.setTextColor(getResources().getColor(R.color.text_light));
    }
  }

  @Override
  public void onDestroyView () {
    super.onDestroyView();
    // After this, posted events no longer reach updateProfileAsync or the released views.
    EventBus.getDefault().unregister(this);
  }
}
