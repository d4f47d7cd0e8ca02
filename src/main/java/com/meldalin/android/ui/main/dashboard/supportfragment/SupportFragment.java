/*
 * Support-message screen: the user picks a subject from a fixed string array, types a bike number
 * and a message, may attach a photo from the camera or the gallery, and submits. Each time the
 * options menu is prepared, the form is reset. The presenter then asks the server whether image
 * upload is enabled, and its answer shows or hides the image area through the SupportView
 * callbacks. On submit, an attached image is first uploaded through UploadParkingImage, and the
 * returned URL is stored in the reused request before the presenter sends it. Image picking goes
 * through the permissions dispatcher, which calls onPickImageFromGalley only once the storage and
 * camera permissions are held.
 */
package com.meldalin.android.ui.main.dashboard.supportfragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Foreground;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.LogSupportMessageReq;
import com.meldalin.android.controller.UploadParkingImage;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.service.UploadImageInBackground;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.base.BaseFragment;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.dialog.DoubleButtonDialog;
import com.meldalin.android.utils.FileUtils;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.ValidationUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The ivAddImageButton tag doubles as a mode flag: false means the button adds an image, and true
 * means it removes the one attached.
 */
@RuntimePermissions
public class SupportFragment extends BaseFragment implements SupportView {
    /**
     * Request code for the gallery chooser.
     */
    public static final int PICK_IMAGE = 1;
    //this request code is used to check and open setting settings activity
    private static final int REQUEST_PERMISSION_SETTING = 10001;
    @BindView(R.id.btnSubmit)
    CustomButton btnSubmit;
    /**
     * Created on first use in onPickImageFromGalley and reused for later picks.
     */
    DoubleButtonDialog doubleButtonDialog;
    @BindView(R.id.etBikeNumber)
    CustomEdittext etBikeNumber;
    @BindView(R.id.etMessage)
    CustomEdittext etMessage;
    @BindView(R.id.etSubject)
    CustomEdittext etSubject;
    /**
     * Local file path of the attached image; empty or null means no image, and the submit then
     * skips the upload.
     */
    String imageUrl;
    @BindView(R.id.ivAddImageButton)
    ImageView ivAddImageButton;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    /**
     * Subject choices loaded in setListener; index 1 is the default subject, so the array needs at
     * least two entries.
     */
    String[] listItems;
    @BindView(R.id.rlImageUpload)
    RelativeLayout rlImageUpload;
    @Inject
    Service service;
    @Inject
    Session session;
    Unbinder unbinder;
    @BindView(R.id.uvUploadImageLable)
    CustomTextView uvUploadImageLable;
    /**
     * One request object is reused across submits. Its support_image_url survives a failed send,
     * so a retry skips the upload. It is cleared after a successful send or when the image is
     * removed.
     */
    LogSupportMessageReq logSupportMessageReq = new LogSupportMessageReq();
    private SupportPresenter supportPresenter;
    /**
     * Index of the chosen subject in listItems. It starts at 1 to match the default text, and
     * validation reads it to decide whether the bike number is required.
     */
    private int selected = 1;

    public static SupportFragment newInstance() {
        return new SupportFragment();
    }

    @Override
    protected int setFragmentLayout() {
        // Needed so that onPrepareOptionsMenu is called, which is where the form is reset and the
        // image-upload flag is fetched.
        setHasOptionsMenu(true);
        return R.layout.fragment_support;
    }

    @Override
    protected void initControl() {
        // Injection must come first: the presenter below is handed service and session, which are
        // null until then.
        App.getApp().getComponent().inject(this);
        this.supportPresenter = new SupportPresenterImpl(getContext(), this.service, this.session, this);
    }

    @Override
    protected void viewCreatedView(View view) {
        // The image area stays hidden until the server's flag answer calls
        // onEnableImageUploadFunctionality.
        this.uvUploadImageLable.setVisibility(View.GONE);
        this.rlImageUpload.setVisibility(View.GONE);

        // Starts the button in add mode; onPickImageFromGalley casts this tag to Boolean, so it
        // must never be left null.
        this.ivAddImageButton.setTag(false);
    }

    @Override
    protected void setListener() {
        // Not focusable but clickable, so a tap opens the single-choice dialog instead of the
        // keyboard.
        this.etSubject.setFocusable(false);
        this.etSubject.setClickable(true);
        this.listItems = getResources().getStringArray(R.array.support_message);
        this.etSubject.setText(this.listItems[1]);
        this.etSubject.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(SupportFragment.this.getContext(), R.style.supportAccest);
                mBuilder.setTitle(SupportFragment.this.getString(R.string.select_subject));
                // The current selection is prechecked. Choosing an item stores its index for
                // validation and writes its text into the field; for example, choosing index 3
                // makes the bike number mandatory.
                mBuilder.setSingleChoiceItems(SupportFragment.this.listItems, SupportFragment.this.selected, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SupportFragment.this.selected = which;
                        SupportFragment.this.etSubject.setText(SupportFragment.this.listItems[which]);
                        dialog.dismiss();
                    }
                });
                mBuilder.create().show();
            }
        });
    }

    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the search action if the menu has one; a null menu, or a menu without that item,
        // is skipped.
        if (!(menu == null || menu.findItem(R.id.action_search) == null)) {
            menu.findItem(R.id.action_search).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.support));

        // Every menu preparation clears the form back to subject index 1 with empty fields, so any
        // typed text is lost each time this runs.
        this.etSubject.setText(this.listItems[1]);
        this.selected = 1;
        this.etBikeNumber.setText("");
        this.etMessage.setText("");
        // The progress shown here is dismissed by whichever of the enable or disable callbacks the
        // flag request ends in.
        showProgress();
        this.supportPresenter.getSupportImageFlag();
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClicked() {
        // Without a network only the error toast appears. If validation fails it shows its own
        // alert and returns false, so nothing is sent.
        if (NetworkInfoUtil.getNetworkInfo(App.getApp().getContext())) {
            if (validation()) {
                this.logSupportMessageReq.setMessage(this.etMessage.getText().toString());
                this.logSupportMessageReq.setSubject(this.etSubject.getText().toString());
                this.logSupportMessageReq.setBikeId(this.etBikeNumber.getText().toString());
                showProgress();

                // There are three cases. With no image path, the request is sent at once. An image
                // whose URL is not yet in the request is uploaded first and sent from the success
                // callback. An image already uploaded by an earlier attempt whose send then failed
                // is sent again without a second upload.
                if (TextUtils.isEmpty(this.imageUrl)) {
                    this.supportPresenter.sendSupportMessage(this.logSupportMessageReq);
                } else if (this.logSupportMessageReq == null || TextUtils.isEmpty(this.logSupportMessageReq.getSupport_image_url())) {
                    UploadParkingImage.upload(getContext(), UploadImageInBackground.TYPE_SUPPORT_TICKET, new File(this.imageUrl), new UploadParkingImage.S3UploadInterface() {
                        public void onUploadSuccess(String response) {
                            SupportFragment.this.logSupportMessageReq.setSupport_image_url(response);
                            SupportFragment.this.supportPresenter.sendSupportMessage(SupportFragment.this.logSupportMessageReq);
                        }

                        public void onUpdateProgress(final String progressMessage) {
                            // runOnUiThread makes the progress update run on the UI thread,
                            // whatever thread the upload reports from.
                            SupportFragment.this.getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    SupportFragment.this.showProgress(progressMessage);
                                }
                            });
                        }

                        // An upload failure ends the attempt: the progress is dismissed and
                        // nothing is sent.
                        public void onUploadError(String message) {
                            SupportFragment.this.dismissProgress();
                            ToastUtil.message(SupportFragment.this.getContext(), message);
                        }
                    });
                } else {
                    this.supportPresenter.sendSupportMessage(this.logSupportMessageReq);
                }
            }
            return;
        }
        ToastUtil.endInternetError(getContext());
    }

    /**
     * Subject indices 1 and 3 need subject, bike number and message; any other index needs only
     * subject and message. For example, with index 2 and an empty bike number, this returns true.
     * The alert is skipped while the app is in the background, but the result is still false.
     */
    public boolean validation() {
        if (this.selected == 1 || this.selected == 3) {
            if (ValidationUtil.isEmpty(this.etSubject) || ValidationUtil.isEmpty(this.etBikeNumber) || ValidationUtil.isEmpty(this.etMessage)) {
                if (!Foreground.get().isBackground()) {
                    new AlertDailog(getActivity()).setStringMessage(getString(R.string.enter_all_mandatory_fields)).show();
                }
                return false;
            }
        } else if (ValidationUtil.isEmpty(this.etSubject) || ValidationUtil.isEmpty(this.etMessage)) {
            if (!Foreground.get().isBackground()) {
                new AlertDailog(getActivity()).setStringMessage(getString(R.string.enter_all_mandatory_fields)).show();
            }
            return false;
        }
        return true;
    }

    /**
     * After a successful send, the form, the image path, the stored upload URL and the preview are
     * all cleared, and the button returns to add mode.
     */
    public void onMessageSendSuccess(String message) {
        dismissProgress();
        if (!Foreground.get().isBackground()) {
            new AlertDailog(getActivity()).setStringMessage(message).show();
        }

        this.etSubject.setText(this.listItems[1]);
        this.selected = 1;
        this.etBikeNumber.setText("");
        this.etMessage.setText("");

        this.imageUrl = "";
        if (this.logSupportMessageReq != null) {
            this.logSupportMessageReq.setSupport_image_url("");
        }
        this.ivImage.setImageDrawable(null);
        updateIconsColor(ContextCompat.getDrawable(getContext(), R.drawable.ic_add_black), false);
    }

    /**
     * The form and any uploaded URL are kept, so a second submit resends without uploading the
     * image again.
     */
    public void onMessageSendFailure(String message) {
        dismissProgress();
        if (!Foreground.get().isBackground()) {
            new AlertDailog(getActivity()).setStringMessage(message).show();
        }
    }

    /**
     * Reached when the flag answer is 200 with is_support_image equal to 0; it also closes the
     * progress opened in onPrepareOptionsMenu.
     */
    public void onEnableImageUploadFunctionality() {
        dismissProgress();
        this.uvUploadImageLable.setVisibility(View.VISIBLE);
        this.rlImageUpload.setVisibility(View.VISIBLE);
    }

    /**
     * Reached for any non-200 answer or a nonzero flag.
     */
    public void onDisableImageUploadFunctionality() {
        dismissProgress();
        this.uvUploadImageLable.setVisibility(View.GONE);
        this.rlImageUpload.setVisibility(View.GONE);
    }

    /**
     * The views are bound after the base class inflates the layout, and the Unbinder is kept for
     * onDestroyView.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The presenter drops pending requests before unbind nulls the bound views, so no late answer
     * writes to a cleared field.
     */
    public void onDestroyView() {
        this.supportPresenter.onDestroy();
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @OnClick({R.id.ivAddImageButton})
    public void onAddImageButtonClicked() {
        // Runs onPickImageFromGalley directly if all three permissions are held, otherwise
        // requests them; the answer returns through onRequestPermissionsResult.
        SupportFragmentPermissionsDispatcher.onPickImageFromGalleyWithPermissionCheck(this);
    }

    @NeedsPermission({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    public void onPickImageFromGalley() {
        // In add mode the camera/gallery dialog is shown. In delete mode the attached image, its
        // path and any uploaded URL are cleared instead.
        if (!((Boolean) this.ivAddImageButton.getTag()).booleanValue()) {
            try {
                if (this.doubleButtonDialog == null) {
                    this.doubleButtonDialog = DoubleButtonDialog.newInstance("Glide", "Please select or upload your image!", "Camera", "Gallery", false);
                }
                this.doubleButtonDialog.show(getChildFragmentManager(), "0");
                // The listener is set after show on each call. The positive button opens the
                // camera, and the negative button opens a gallery chooser whose answer returns
                // with PICK_IMAGE to onActivityResult.
                this.doubleButtonDialog.setClickListener(new DoubleButtonDialog.OnClickListener() {
                    public void positive() {
                        SupportFragment.this.tackPhoto();
                    }

                    public void negative() {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction("android.intent.action.GET_CONTENT");
                        SupportFragment.this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.imageUrl = "";
            if (this.logSupportMessageReq != null) {
                this.logSupportMessageReq.setSupport_image_url("");
            }
            this.ivImage.setImageDrawable(null);
            updateIconsColor(ContextCompat.getDrawable(getContext(), R.drawable.ic_add_black), false);
        }
    }

    @OnPermissionDenied({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    public void onPickImageFromGalleyPermissionDenied() {
        // The alert appears only in the foreground. On its click, settings open only when no
        // rationale is due for any of the three permissions; when one is due, the click does
        // nothing here.
        if (!Foreground.get().isBackground()) {
            new AlertDailog(getActivity()).setStringMessage("Please grant permission for storage and camera to upload image.").setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!SupportFragment.this.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE") && !SupportFragment.this.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") && !SupportFragment.this.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", SupportFragment.this.getContext().getPackageName(), null));
                        // onActivityResult has no branch for this request code, so coming back
                        // from settings leaves the screen as it was, and the user taps the button
                        // again to retry.
                        SupportFragment.this.startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                    }
                }
            }).show();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves the current image untouched; a cancelled camera
        // leaves no image.
        if (resultCode == Activity.RESULT_OK) {
            // A gallery pick arrives as a content Uri. FileUtils turns it into a file path so the
            // submit can upload a File, while the preview uses the Uri itself.
            if (requestCode == PICK_IMAGE) {
                Uri selectedImageUri = data.getData();
                this.imageUrl = FileUtils.getFile(getContext(), selectedImageUri).getAbsolutePath();

                this.ivImage.setImageURI(selectedImageUri);
                updateIconsColor(ContextCompat.getDrawable(getContext(), R.drawable.ic_delete), true);
            } else if (requestCode == 111) {
                this.ivImage.setImageURI(Uri.parse(this.imageUrl));
                updateIconsColor(ContextCompat.getDrawable(getContext(), R.drawable.ic_delete), true);
            }
        } else if (requestCode == 111) {
            // The camera took no photo: its empty file is not the message's image.
            this.imageUrl = "";
        }
    }

    /**
     * Tints the icon with the primary color, shows it, and records the mode in the tag: true for
     * delete, false for add.
     */
    private void updateIconsColor(Drawable drawable, boolean delete) {
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        this.ivAddImageButton.setImageDrawable(drawable);
        this.ivAddImageButton.setTag(delete);
    }

    /**
     * Forwards the result to the dispatcher, which calls onPickImageFromGalley when the
     * permissions are granted or the denied handler otherwise.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SupportFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Does nothing if no app handles the capture intent or the file cannot be created. Otherwise
     * the camera writes to the file through a FileProvider Uri passed as the output extra, and the
     * result arrives with request code 111.
     */
    public void tackPhoto() {
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.e("mylog", "The photo file could not be created", ex);
            }
            if (photoFile != null) {
                takePictureIntent.putExtra("output", FileProvider.getUriForFile(getContext(), "com.meldalin.glyde.fileprovider", photoFile));
                startActivityForResult(takePictureIntent, 111);
            }
        }
    }

    public File createImageFile() throws IOException {
        // The file goes in the app's own external Pictures directory. Its name is the current
        // millisecond count, plus the random digits createTempFile adds, plus a .jpg suffix. The
        // path is stored in imageUrl before the camera starts, which is why a cancelled camera
        // must reset it.
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", storageDir);

        this.imageUrl = image.getAbsolutePath();
        return image;
    }
}
