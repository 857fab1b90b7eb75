/*
 * Edits the user's profile: the constructor copies values from the shared UserInfo into fields,
 * initView writes them into the views, and listeners, popups and activity results update those
 * fields and set hasUnsavedChanges. Slot 0 of the photo grid is the avatar; a tapped slot is
 * filled through the upload dialog, a picker result, a 9:16 uCrop crop and an image scan that
 * returns the url to store. With auth state 1, changes touching slot 0 first go to the presenter's
 * showSelector, and showMessage or showNumberPicker then upload the new avatar or undo the change.
 * Saving checks the nickname and then the intro for sensitive words; showProfile closes the page.
 */
package com.tech.chat.edit.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.bean.DataExtKt;
import com.tech.chat.bean.EditUserProfileRequest;
import com.tech.chat.bean.Facade;
import com.tech.chat.edit.pop.EditSchoolDialog;
import com.tech.chat.edit.presenter.EditPresenter;
import com.tech.chat.edit.ui.adapter.EditPhotoAdapter;
import com.tech.chat.edit.ui.photo.EditPhotoLayoutManager;
import com.tech.chat.edit.ui.photo.MoveChangeItemTouchCallback;
import com.tech.chat.register.ui.ScrollableEditText;
import com.tech.chat.widget.UploadImageDialog;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;
import com.tech.mvpframework.base.BaseMvpActivity;
import com.tech.mvpframework.dialog.CommonDialog;
import com.tech.mvpframework.dialog.SingleCommonDialog;
import com.yalantis.ucrop.UCropActivity;

import app.login.BasePresenter2;
import app.capture.AppStorage;
import app.capture.DeviceInfo;
import app.capture.FilePicker;
import app.call.AgoreCallManager;
import app.chat.popup.UserSettingManager;
import edit.action.HeightSelectAction;
import app.chat.core.edit.action.IntroCheckAction;
import edit.action.ShowDialogAction;
import edit.action.OpenCameraAction;
import edit.action.MarkChangedAction;
import edit.action.SchoolSelectAction;
import edit.action.WeightSelectAction;
import edit.view.EditProfilePresenterView;
import edit.view.EditProfileView;
import app.ui.heightweight.HeightWeightPopup;
import app.image.scan.BitmapHelper;
import app.moment.video.SensitiveWordFilter;
import app.broadcast.PushNotifier;
import app.chat.listener.ChatUtilsKt;
import app.track.BaseTrackData;
import app.wallet.UserInfo;
import app.util.ext.CommonExtensionsKt;

import unnamed.EditProfileClickAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the presenter's view and as the one click listener for the back, finish, record,
 * weight, height and tag-add views; onClick tells them apart by comparing the clicked view with
 * the cached lookups.
 */
public final class EditActivity extends BaseMvpActivity<EditProfilePresenterView, EditProfileView> implements EditProfilePresenterView, View.OnClickListener {
   /**
    * Built on first getValue through ConfigFactory; the constructor already reads it, so the
    * UserInfo instance is fetched while the activity is being constructed, before any lifecycle
    * callback.
    */
   public final Lazy profileConfig = LazyKt.lazy(ConfigFactory.INSTANCE);
   /**
    * Interest codes as strings, such as "4001", built from the profile on first use; the selector
    * result, TagDeleteListener and refreshInterestTags all work on this same mutable list.
    */
   public final Lazy interestsList;
   /**
    * Character codes as strings, read and edited in place the same way as interestsList and joined
    * with commas by buildProfileRequest.
    */
   public final Lazy charactersList;
   /**
    * Which list the next request 5 result replaces: onClick sets 0 before opening the interest
    * selector and 1 before opening the character selector.
    */
   public int selectTarget;
   /**
    * Voice from getVoice2; this is the voice sent in the request, and a new recording overwrites
    * it together with voicePath.
    */
   public String initialVoicePath;
   /**
    * Voice from getLocalVoice; the recorder opens with this path when it is non-empty and falls
    * back to initialVoicePath otherwise.
    */
   public String voicePath;
   /**
    * Kept equal to the nickname field by its TextWatcher; saving refuses a blank value.
    */
   public String nickname;
   /**
    * Always held in centimetres; initView converts it to feet only for display when the height
    * unit is not cm.
    */
   public int heightCm;
   /**
    * Always held in kilograms; shown in pounds when the weight unit is not kg.
    */
   public int weightKg;
   /**
    * Kept equal to the intro field by its TextWatcher and checked for sensitive words when that
    * field loses focus and again on save.
    */
   public String intro;
   /**
    * Shown in tv_school and handed to the school dialog as the current value.
    */
   public String schoolName;
   /**
    * Backing list for the photo adapter, filled once in initView with the profile's photo paths
    * followed by empty-string slots.
    */
   public final Lazy photoPaths;
   public final Lazy photoAdapter;
   public final Lazy weightPicker;
   public final Lazy heightPicker;
   public final Lazy uploadDialog;
   /**
    * Read from the CODE_BACK_TO_PREVIEW extra; showProfile asks the presenter to upload the
    * profile only when this is true.
    */
   public boolean backToPreview;
   /**
    * Grid slot tapped last; the crop result (request 3) writes its image into this slot.
    */
   public int photoIndex;
   public final Lazy discardDialog;
   public final Lazy schoolDialog;
   /**
    * Source file for a request 2 result: cropped on RESULT_OK, deleted on any other result.
    */
   public String cropOutputPath;
   public final Lazy sensitiveDialog;
   /**
    * Slot 0 value saved just before a new avatar goes to the face check; showNumberPicker puts it
    * back on rejection, showMessage clears it on success, and null tells showNumberPicker the
    * check came from a drag instead.
    */
   public String pendingAvatarPath;
   /**
    * Set by every edit path; while it is true, onBackPressed asks through discardDialog instead of
    * leaving.
    */
   public boolean hasUnsavedChanges;
   /**
    * Main-looper Handler that showProfile uses to post its notice 1500 ms after finishing.
    */
   public final Lazy mainHandler;
   /**
    * Map from view id to View behind _$_findCachedViewById, created on the first lookup.
    */
   public HashMap viewCache12;
   public final Lazy avatarErrorDialog;
   /**
    * Holds the start helpers that build this activity's launch intent.
    */
   public static final EditActivity.Companion companion = new EditActivity.Companion(null);

   /**
    * Field initializers such as profileConfig run before this body, so the getProfileConfig calls
    * below already work; dialogs and popups are only wrapped in Lazy here and are built on their
    * first getValue, while the plain profile fields are copied eagerly.
    */
   public EditActivity() {
      // Asks whether unsaved edits should be kept when leaving the page
      final class DiscardDialogFactory extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            CommonDialog dialog = new CommonDialog(EditActivity.this);
            dialog.setCancelTextRes(com.faceunity.nama.R.string.cancel);
            dialog.setOkTextRes(com.nearby.chat.social.online.R.string.save);
            dialog.setMessageRes(com.nearby.chat.social.online.R.string.save_edit);
            // The ok and cancel buttons each get an EditProfileClickAction bound to this activity,
            // told apart by the first argument.
            dialog.setOkCallback(new EditProfileClickAction(0, EditActivity.this));
            dialog.setCancelCallback(new EditProfileClickAction(1, EditActivity.this));
            return dialog;
         }

         public DiscardDialogFactory() {
            super(0);
         }
      }
      this.discardDialog = LazyKt.lazy(new DiscardDialogFactory());
      final class SchoolDialogFactory extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            // The school dialog reports the chosen school through SchoolSelectAction.
            EditSchoolDialog dialog = new EditSchoolDialog(EditActivity.this);
            dialog.setSchoolCallback(new SchoolSelectAction(EditActivity.this));
            return dialog;
         }

         public SchoolDialogFactory() {
            super(0);
         }
      }
      this.schoolDialog = LazyKt.lazy(new SchoolDialogFactory());
      // Mode 1 builds the interest list and mode 0 the character list; both are parsed from the
      // profile only when first read.
      this.interestsList = LazyKt.lazy(new InitialTagListFactory(1, this));
      this.charactersList = LazyKt.lazy(new InitialTagListFactory(0, this));
      this.initialVoicePath = this.getProfileConfig().getVoice2();
      this.voicePath = this.getProfileConfig().getLocalVoice();
      this.nickname = this.getProfileConfig().getNickName2();
      // Defaults used when the profile has no height or weight yet
      this.heightCm = this.getProfileConfig().getHeight2() == 0 ? 170 : this.getProfileConfig().getHeight2();
      this.weightKg = this.getProfileConfig().getWeight2() == 0 ? 50 : this.getProfileConfig().getWeight2();
      this.intro = this.getProfileConfig().getIntroduction2();
      this.schoolName = this.getProfileConfig().getSchool();
      this.photoPaths = LazyKt.lazy(NewListFactory.INSTANCE);
      final class PhotoAdapterFactory extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            // The grid starts with edit mode off, and item deletions in it are reported to
            // MarkChangedAction.
            EditPhotoAdapter adapter = new EditPhotoAdapter(EditActivity.this, 1);
            adapter.setEditMode(false);
            adapter.setOnItemDeleted(new MarkChangedAction(EditActivity.this));
            return adapter;
         }

         public PhotoAdapterFactory() {
            super(0);
         }
      }
      this.photoAdapter = LazyKt.lazy(new PhotoAdapterFactory());
      final class WeightPopupFactory extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            // Weight and height use the same popup class, told apart by the second constructor
            // argument and by the select action that receives the chosen value.
            HeightWeightPopup popup = new HeightWeightPopup(EditActivity.this, 1);
            popup.setValueListener(new WeightSelectAction(EditActivity.this));
            return popup;
         }

         public WeightPopupFactory() {
            super(0);
         }
      }
      this.weightPicker = LazyKt.lazy(new WeightPopupFactory());
      final class HeightPopupFactory extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            HeightWeightPopup popup = new HeightWeightPopup(EditActivity.this, 2);
            popup.setValueListener(new HeightSelectAction(EditActivity.this));
            return popup;
         }

         public HeightPopupFactory() {
            super(0);
         }
      }
      this.heightPicker = LazyKt.lazy(new HeightPopupFactory());
      final class UploadDialogFactory extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            UploadImageDialog dialog = new UploadImageDialog(EditActivity.this);
            // The upload dialog's camera button goes to OpenCameraAction and its album button to
            // ShowDialogAction.
            dialog.setOnCameraClickListener(new OpenCameraAction(EditActivity.this));
            dialog.setOnAlbumClickListener(new ShowDialogAction(EditActivity.this));
            return dialog;
         }

         public UploadDialogFactory() {
            super(0);
         }
      }
      this.uploadDialog = LazyKt.lazy(new UploadDialogFactory());
      final class SensitiveDialogFactory extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            // One warning dialog, built once and shared by both focus-loss checks and the save
            // check; no callbacks are set on it here.
            CommonDialog dialog = new CommonDialog(EditActivity.this);
            dialog.setTitleRes(com.nearby.chat.social.online.R.string.moment_send_sensitive_title);
            dialog.setOkTextRes(com.nearby.chat.social.online.R.string.moment_send_sensitive_ok);
            dialog.setCancelTextRes(com.nearby.chat.social.online.R.string.moment_send_sensitive_no);
            return dialog;
         }

         public SensitiveDialogFactory() {
            super(0);
         }
      }
      this.sensitiveDialog = LazyKt.lazy(new SensitiveDialogFactory());
      this.mainHandler = LazyKt.lazy(MainHandlerFactory.INSTANCE);
      final class AvatarErrorDialogFactory extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            // Shown by showNumberPicker when a face check rejects an avatar change; auto-dismiss
            // is on.
            SingleCommonDialog dialog = new SingleCommonDialog(EditActivity.this);
            dialog.setOkTextRes(com.nearby.chat.social.online.R.string.ok);
            dialog.setMessageRes(com.nearby.chat.social.online.R.string.real_authentication_avatar_error);
            dialog.setTitleRes(com.nearby.chat.social.online.R.string.real_authentication_avatar_error_title);
            dialog.setAutoDismiss(true);
            return dialog;
         }

         public AvatarErrorDialogFactory() {
            super(0);
         }
      }
      this.avatarErrorDialog = LazyKt.lazy(new AvatarErrorDialogFactory());
   }

   /**
    * Static bridges that the callbacks and helper classes in this package use to reach the
    * activity's lazily built state; each one just forwards to the field or getter.
    */
   public static final EditUserProfileRequest buildProfileRequestOf(EditActivity activity) {
      return activity.buildProfileRequest();
   }

   public static final List getCharacterListOf(EditActivity activity) {
      return activity.getCharacterList();
   }

   public static final List getInterestListOf(EditActivity activity) {
      return activity.getInterestList();
   }

   public static final String getIntroOf(EditActivity activity) {
      return activity.intro;
   }

   public static final EditPhotoAdapter getPhotoAdapterOf(EditActivity activity) {
      return activity.getPhotoAdapter();
   }

   /**
    * Returns the shared warning dialog, building it on the first call.
    */
   public static final CommonDialog getSensitiveDialogOf(EditActivity activity) {
      return (CommonDialog) activity.sensitiveDialog.getValue();
   }

   public static final UserInfo getProfileConfigOf(EditActivity activity) {
      return activity.getProfileConfig();
   }

   public static final String getNicknameOf(EditActivity activity) {
      return activity.nickname;
   }

   /**
    * Each call goes through the Lazy, so after the first call the same UserInfo instance comes
    * back.
    */
   public final UserInfo getProfileConfig() {
      return (UserInfo) this.profileConfig.getValue();
   }

   /**
    * Returns the list held by the Lazy; callers change the tags by editing it in place.
    */
   public final List<String> getInterestList() {
      return (List) this.interestsList.getValue();
   }

   public final List<String> getCharacterList() {
      return (List) this.charactersList.getValue();
   }

   /**
    * Typed view of the ArrayList that NewListFactory created.
    */
   public final ArrayList<String> getPhotoPaths() {
      return (ArrayList) this.photoPaths.getValue();
   }

   public final EditPhotoAdapter getPhotoAdapter() {
      return (EditPhotoAdapter) this.photoAdapter.getValue();
   }

   /**
    * Starts a uCrop crop of sourceFilePath at a fixed aspect ratio w:h and returns the path of the
    * output file it asked for. The result arrives under requestCode; case 3 of onActivityResult
    * reads the actual output from the result's OutputUri extra, and both callers here ignore the
    * returned path.
    */
   public final String startCrop(Activity activity, String sourceFilePath, int requestCode, float w, float h) {
      Uri uri = Uri.fromFile(new File(sourceFilePath));
      File cacheDir = new File(AppStorage.INSTANCE.getCacheDir());
      // The millisecond timestamp prefix keeps each crop's output file name distinct inside the
      // app cache directory.
      File outFile = new File(cacheDir, String.valueOf(System.currentTimeMillis()) + "_crop.jpg");
      String absolutePath = outFile.getAbsolutePath();
      Uri outUri = Uri.fromFile(outFile);
      Intent intent = new Intent();
      Bundle extras = new Bundle();
      extras.putParcelable("com.yalantis.ucrop.InputUri", uri);
      extras.putParcelable("com.yalantis.ucrop.OutputUri", outUri);
      Bundle options = new Bundle();
      options.putIntArray("com.yalantis.ucrop.AllowedGestures", new int[]{1, 2, 3});
      // Bottom controls are hidden, and the toolbar and status bar are white.
      options.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
      options.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(activity, com.nearby.chat.social.online.R.color.colorWhite));
      options.putString("com.yalantis.ucrop.UcropToolbarTitleText", "");
      options.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(activity, com.nearby.chat.social.online.R.color.colorWhite));
      // Freestyle cropping is off, so the crop frame stays at w:h; the callers pass 9 by 16, a
      // portrait frame.
      options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);
      // The options are merged into the same extras bundle that carries the input and output uris
      // and then goes on the intent.
      extras.putAll(options);
      extras.putFloat("com.yalantis.ucrop.AspectRatioX", w);
      extras.putFloat("com.yalantis.ucrop.AspectRatioY", h);
      intent.setClass(activity, UCropActivity.class);
      intent.putExtras(extras);
      // Only starts the crop screen; the crop has not run yet when the path is returned.
      activity.startActivityForResult(intent, requestCode);
      return absolutePath;
   }

   /**
    * Looks a view up once and keeps it in viewCache12. A lookup that finds nothing stores null,
    * which get then returns as a miss, so that id is searched again on the next call.
    */
   @Override
   public View _$_findCachedViewById(int viewId) {
      if (this.viewCache12 == null) {
         this.viewCache12 = new HashMap<>();
      }

      View view = (View) this.viewCache12.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache12.put(viewId, view);
      }

      return view;
   }

   /**
    * Empties the cache if it exists; later lookups call findViewById again.
    */
   @Override
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this.viewCache12;
      if (cache != null) {
         cache.clear();
      }
   }

   @Override
   public int getLayoutId() {
      return com.nearby.chat.social.online.R.layout.activity_edit;
   }

   @Override
   public void initData() {
      // Defaults to false when the extra is absent.
      this.backToPreview = this.getIntent().getBooleanExtra("CODE_BACK_TO_PREVIEW", false);
   }

   @Override
   public void initListener() {
      // Every click target below except the school card goes to onClick on this activity; the
      // school card opens the school dialog directly with the current schoolName.
      super.initListener();
      ((ImageView) this._$_findCachedViewById(R.id.iv_back)).setOnClickListener(this);
      ((TextView) this._$_findCachedViewById(R.id.iv_finish)).setOnClickListener(this);
      ((ImageView) this._$_findCachedViewById(R.id.iv_record)).setOnClickListener(this);
      ((CardView) this._$_findCachedViewById(R.id.card_weight)).setOnClickListener(this);
      ((CardView) this._$_findCachedViewById(R.id.card_height)).setOnClickListener(this);
      ((TextView) this._$_findCachedViewById(R.id.tv_about_me_add)).setOnClickListener(this);
      ((TextView) this._$_findCachedViewById(R.id.tv_interest_add)).setOnClickListener(this);
      ((CardView) this._$_findCachedViewById(R.id.card_school)).setOnClickListener(new View.OnClickListener() {
         @Override
         @SensorsDataInstrumented
         public final void onClick(View view) {
            ((EditSchoolDialog) EditActivity.this.schoolDialog.getValue()).showSchool(EditActivity.this.schoolName);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
         }
      });
      ((ScrollableEditText) this._$_findCachedViewById(R.id.et_intro)).addTextChangedListener(new TextWatcher() {
         // Runs after every change, whether typed or set from code, copying the text into intro,
         // setting hasUnsavedChanges, inserting a tracking event and updating the counter.
         @Override
         public void afterTextChanged(Editable editable) {
            if (editable != null) {
               EditActivity.this.intro = editable.toString();
               EditActivity.this.hasUnsavedChanges = true;
               BaseTrackData trackData = new BaseTrackData();
               trackData.operateCode = "c000_me_personal_data_edit_autograph";
               CommonExtensionsKt.trackInsert104(trackData);
               TextView sizeView = (TextView) EditActivity.this._$_findCachedViewById(R.id.tv_intro_size);
               // The counter is display only, for example "12/500" for twelve characters; this
               // watcher does not cut the text.
               sizeView.setText(new StringBuilder().append(editable.length()).append("/500").toString());
            }
         }

         @Override
         public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence sequence, int start, int before, int count) {
         }
      });
      ((EditText) this._$_findCachedViewById(R.id.et_nickname)).addTextChangedListener(new TextWatcher() {
         // Same pattern for the nickname, with a "/20" counter and no tracking event.
         @Override
         public void afterTextChanged(Editable editable) {
            if (editable != null) {
               EditActivity.this.nickname = editable.toString();
               EditActivity activity = EditActivity.this;
               activity.hasUnsavedChanges = true;
               TextView sizeView = (TextView) activity._$_findCachedViewById(R.id.tv_nickname_size);
               sizeView.setText(new StringBuilder().append(editable.length()).append("/20").toString());
            }
         }

         @Override
         public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence sequence, int start, int before, int count) {
         }
      });
      ((EditText) this._$_findCachedViewById(R.id.et_nickname)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public final void onFocusChange(View view, boolean hasFocus) {
            // Checks only when the field loses focus, not on each keystroke; the second argument
            // is 3 for the nickname and 4 for the intro, the same values the save path uses.
            if (!hasFocus) {
               // Shows the warning when the nickname contains sensitive words
               final class NicknameCheckCallback extends Lambda implements Function1 {
                  @Override
                  public Object invoke(Object result) {
                     // The callback gets the list of matched words; an empty list means no match,
                     // and nothing is shown.
                     Collection words = (ArrayList) result;
                     if (!words.isEmpty()) {
                        // Only warns; the text stays as typed.
                        EditActivity.getSensitiveDialogOf(EditActivity.this).show();
                     }
                     return Unit.INSTANCE;
                  }

                  public NicknameCheckCallback() {
                     super(1);
                  }
               }
               SensitiveWordFilter.INSTANCE.matchSensitiveWords(EditActivity.this.nickname, 3, new NicknameCheckCallback());
            }
         }
      });
      ((ScrollableEditText) this._$_findCachedViewById(R.id.et_intro)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public final void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
               // Shows the warning when the intro contains sensitive words
               final class IntroFocusCheckCallback extends Lambda implements Function1 {
                  @Override
                  public Object invoke(Object result) {
                     ArrayList words = (ArrayList) result;
                     if (!words.isEmpty()) {
                        EditActivity.getSensitiveDialogOf(EditActivity.this).show();
                     }
                     return Unit.INSTANCE;
                  }

                  public IntroFocusCheckCallback() {
                     super(1);
                  }
               }
               // Uses the intro stored by the watcher, which by the time focus is lost holds the
               // field's text.
               SensitiveWordFilter.INSTANCE.matchSensitiveWords(EditActivity.this.intro, 4, new IntroFocusCheckCallback());
            }
         }
      });
   }

   /**
    * When started with extra_goto_voice, opens the recorder at once under request 4; case 4 of
    * onActivityResult takes the new recording.
    */
   @Override
   public void initOther() {
      Intent intent = this.getIntent();
      if (intent.getBooleanExtra("extra_goto_voice", false)) {
         // Same choice as the record button: a non-empty voicePath wins, otherwise
         // initialVoicePath is passed.
         if (this.voicePath.length() > 0) {
            EditRecordActivity.launcher.start(this, 4, this.voicePath);
         } else {
            EditRecordActivity.launcher.start(this, 4, this.initialVoicePath);
         }
      }
   }

   /**
    * Attaches a new presenter, fills the photo grid and enables dragging, then writes the profile
    * values and the unit-converted height and weight into the views and builds both tag rows.
    */
   @Override
   @SuppressLint({"SetTextI18n"})
   public void initView(Bundle savedInstanceState) {
      // Creates the presenter and attaches this activity as its view before the drag callback that
      // calls getPresenter is wired.
      this.presenter = this.createPresenter();
      BasePresenter2 basePresenter = this.presenter;
      if (basePresenter != null) {
         basePresenter.attachView(this);
      }
      ArrayList<String> paths = this.getPhotoPaths();
      Iterable facades = this.getProfileConfig().getFacades();
      // Maps each Facade to its path, keeping the profile's order.
      Collection facadePaths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(facades, 10));
      for (Object item : facades) {
         facadePaths.add(((Facade) item).getPath());
      }
      paths.addAll(facadePaths);
      // Pads the photo grid with empty slots
      for (int index = this.getPhotoPaths().size() - 1; index < 8; index++) {
         // Brings the list to at least nine entries: with three photos the index runs from 2 to 7
         // and adds six blanks, and with none it runs from -1 to 7 and adds nine.
         this.getPhotoPaths().add("");
      }

      BaseAdapter.setData$default(this.getPhotoAdapter(), this.getPhotoPaths(), false, 2, null);
      // Any slot, filled or empty, stores its position in photoIndex and opens the upload dialog;
      // the later crop result replaces that slot.
      this.getPhotoAdapter().setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(BaseAdapter adapter, CommonViewHolder holder, Object data, int position) {
            EditActivity activity = EditActivity.this;
            activity.photoIndex = position;
            ((UploadImageDialog) activity.uploadDialog.getValue()).show();
         }
      });
      RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recycler_photos);
      recyclerView.setLayoutManager(new EditPhotoLayoutManager());
      RecyclerView photoRecycler = (RecyclerView) this._$_findCachedViewById(R.id.recycler_photos);
      photoRecycler.setAdapter(this.getPhotoAdapter());
      // Drag to reorder; the touch callback reports the from and to positions of each move to
      // PhotoMoveCallback.
      MoveChangeItemTouchCallback touchCallback = new MoveChangeItemTouchCallback<>(this.getPhotoAdapter());
      // Moving a photo into or out of the avatar slot needs a server-side face check
      final class PhotoMoveCallback extends Lambda implements Function2 {
         @Override
         public Object invoke(Object from, Object to) {
            int fromPosition = ((Number) from).intValue();
            int toPosition = ((Number) to).intValue();
            // Every move marks the page as changed, whether or not a face check follows.
            EditActivity.this.hasUnsavedChanges = true;
            if (UserInfo.Companion.getInstance().getAuthState2() == 1 && (fromPosition == 0 || toPosition == 0)) {
               // The loading dialog cannot be cancelled while the check runs; showMessage and
               // showNumberPicker make it cancellable again.
               EditActivity.this.getLoadingDialog().setCancelable(false);
               EditProfileView editPresenter = EditActivity.this.getPresenter();
               if (editPresenter != null) {
                  // Sends the path now in slot 0 after the move; if the check fails,
                  // showNumberPicker moves the photo from to back to from.
                  editPresenter.showSelector(fromPosition, toPosition, String.valueOf(EditActivity.this.getPhotoAdapter().getItem(0)));
               }
            }
            return Unit.INSTANCE;
         }

         public PhotoMoveCallback() {
            super(2);
         }
      }
      touchCallback.setOnMoveListener(new PhotoMoveCallback());
      // Attaches the drag handling to the same RecyclerView that shows the grid.
      new ItemTouchHelper(touchCallback).attachToRecyclerView((RecyclerView) this._$_findCachedViewById(R.id.recycler_photos));
      ((EditText) this._$_findCachedViewById(R.id.et_nickname)).setText(this.getProfileConfig().getNickName2());
      TextView nicknameSize = (TextView) this._$_findCachedViewById(R.id.tv_nickname_size);
      // Counter for the prefilled nickname, for example "5/20" for a five-letter name.
      nicknameSize.setText(new StringBuilder().append(this.getProfileConfig().getNickName2().length()).append("/20").toString());
      TextView schoolView = (TextView) this._$_findCachedViewById(R.id.tv_school);
      // A blank school shows placeholder text in the hint colour; a set school shows its name in
      // the title colour.
      schoolView.setText(StringsKt.isBlank(this.schoolName) ? "University" : this.schoolName);
      if (StringsKt.isBlank(this.schoolName)) {
         TextView schoolHint = (TextView) this._$_findCachedViewById(R.id.tv_school);
         CommonExtensionsKt.setTextColorRes(schoolHint, com.nearby.chat.social.online.R.color.hintTitleTextColorInBG);
      } else {
         TextView schoolText = (TextView) this._$_findCachedViewById(R.id.tv_school);
         CommonExtensionsKt.setTextColorRes(schoolText, com.nearby.chat.social.online.R.color.titleTextColorInBG);
      }

      ((TextView) this._$_findCachedViewById(R.id.tv_gender)).setText(this.getProfileConfig().getGender2() == 0
            ? com.nearby.chat.social.online.R.string.male
            : com.nearby.chat.social.online.R.string.female);
      // Birthday is a string of epoch milliseconds; a null or empty value leaves the view as laid
      // out, and a non-numeric one makes parseLong throw NumberFormatException.
      CharSequence birthday = this.getProfileConfig().getBirthday();
      if (birthday != null && birthday.length() != 0) {
         TextView birthdayView = (TextView) this._$_findCachedViewById(R.id.tv_birthday);
         DeviceInfo.DeviceUtils dateUtils = DeviceInfo.utils;
         long birthdayMillis = Long.parseLong(this.getProfileConfig().getBirthday());
         birthdayView.setText(dateUtils.formatDate(new Date(birthdayMillis)));
      }

      // The unit setting is required: a null value throws here, before any unit text is set.
      String unitSetting = UserSettingManager.getInstance().getWhunit();
      if (unitSetting == null) {
         throw new NullPointerException();
      }

      // The unit setting looks like "cm/kg": height unit first, weight unit second
      List units = StringsKt.split(unitSetting, new String[]{"/"}, false, 0);
      // Needs at least one "/": a value without it splits into a single element, and get(1) throws
      // IndexOutOfBoundsException.
      TextView heightUnit = (TextView) this._$_findCachedViewById(R.id.tv_height_unit);
      heightUnit.setText((CharSequence) units.get(0));
      TextView weightUnit = (TextView) this._$_findCachedViewById(R.id.tv_weight_unit);
      weightUnit.setText((CharSequence) units.get(1));
      // Shown as whole centimetres when the height unit is cm; only the values 220 and 90 get a ≥
      // or ≤ prefix.
      if ("cm".equals(units.get(0))) {
         TextView heightView = (TextView) this._$_findCachedViewById(R.id.tv_height);
         heightView.setText(String.valueOf(this.heightCm));
         if (this.heightCm == 220) {
            TextView limitView = (TextView) this._$_findCachedViewById(R.id.tv_height);
            limitView.setText(new StringBuilder().append('\u2265').append(this.heightCm).toString());
         } else if (this.heightCm == 90) {
            TextView limitView = (TextView) this._$_findCachedViewById(R.id.tv_height);
            limitView.setText(new StringBuilder().append('\u2264').append(this.heightCm).toString());
         }
      } else {
         // Centimetres shown as feet
         TextView heightView = (TextView) this._$_findCachedViewById(R.id.tv_height);
         // Example: 170 cm times 0.032808 is 5.57736, shown as "5.58"; String.format uses the
         // default locale, so the decimal separator may be a comma.
         Object[] feetArgs = new Object[]{this.heightCm * 0.032808};
         heightView.setText(String.format("%.2f", Arrays.copyOf(feetArgs, feetArgs.length)));
         // At 220 cm the text becomes "≥7.22", and at 90 cm "≤2.95".
         if (this.heightCm == 220) {
            TextView limitView = (TextView) this._$_findCachedViewById(R.id.tv_height);
            StringBuilder builder = new StringBuilder().append("\u2265");
            Object[] limitArgs = new Object[]{this.heightCm * 0.032808};
            limitView.setText(builder.append(String.format("%.2f", Arrays.copyOf(limitArgs, limitArgs.length))).toString());
         } else if (this.heightCm == 90) {
            TextView limitView = (TextView) this._$_findCachedViewById(R.id.tv_height);
            StringBuilder builder = new StringBuilder().append("\u2264");
            Object[] limitArgs = new Object[]{this.heightCm * 0.032808};
            limitView.setText(builder.append(String.format("%.2f", Arrays.copyOf(limitArgs, limitArgs.length))).toString());
         }
      }

      // The constructor turns a 0 height into 170 and a 0 weight into 50, so at first display both
      // values get the title colour.
      if (this.heightCm != 0) {
         TextView heightView = (TextView) this._$_findCachedViewById(R.id.tv_height);
         CommonExtensionsKt.setTextColorRes(heightView, com.nearby.chat.social.online.R.color.titleTextColorInBG);
      }

      if (this.weightKg != 0) {
         TextView weightView = (TextView) this._$_findCachedViewById(R.id.tv_weight);
         CommonExtensionsKt.setTextColorRes(weightView, com.nearby.chat.social.online.R.color.titleTextColorInBG);
      }

      // Weight follows the same scheme: whole kilograms with ≥ at 120 and ≤ at 10 when the unit is
      // kg, pounds otherwise.
      if ("kg".equals(units.get(1))) {
         TextView weightView = (TextView) this._$_findCachedViewById(R.id.tv_weight);
         weightView.setText(String.valueOf(this.weightKg));
         if (this.weightKg == 120) {
            TextView limitView = (TextView) this._$_findCachedViewById(R.id.tv_weight);
            limitView.setText(new StringBuilder().append('\u2265').append(this.weightKg).toString());
         } else if (this.weightKg == 10) {
            TextView limitView = (TextView) this._$_findCachedViewById(R.id.tv_weight);
            limitView.setText(new StringBuilder().append('\u2264').append(this.weightKg).toString());
         }
      } else {
         // Kilograms shown as pounds
         TextView weightView = (TextView) this._$_findCachedViewById(R.id.tv_weight);
         // Truncated to int. For example, 50 kg gives 110.231, shown as 110; 120 kg shows "≥264".
         weightView.setText(String.valueOf((int) (this.weightKg * 2.20462)));
         if (this.weightKg == 120) {
            TextView limitView = (TextView) this._$_findCachedViewById(R.id.tv_weight);
            StringBuilder builder = new StringBuilder().append("\u2265");
            limitView.setText(builder.append(String.valueOf((int) (this.weightKg * 2.20462))).toString());
         } else if (this.weightKg == 10) {
            TextView limitView = (TextView) this._$_findCachedViewById(R.id.tv_weight);
            StringBuilder builder = new StringBuilder().append("\u2264");
            limitView.setText(builder.append(String.valueOf((int) (this.weightKg * 2.20462))).toString());
         }
      }

      ((ScrollableEditText) this._$_findCachedViewById(R.id.et_intro)).setText(this.getProfileConfig().getIntroduction2());
      // The counter starts from the profile's intro length, for example "40/500" for a
      // 40-character intro.
      TextView introSize = (TextView) this._$_findCachedViewById(R.id.tv_intro_size);
      introSize.setText(new StringBuilder().append(this.getProfileConfig().getIntroduction2().length()).append("/500").toString());
      ((ImageView) this._$_findCachedViewById(R.id.iv_record)).setImageResource(this.getProfileConfig().getVoice2().length() == 0
            ? com.nearby.chat.social.online.R.drawable.ic_record
            : com.nearby.chat.social.online.R.drawable.ic_record_play);
      // Both tag rows are rebuilt from the lazily parsed code lists.
      this.refreshInterestTags();
      this.refreshAboutMeTags();
   }

   /**
    * Turns the grid and fields into one request. Slot 0 becomes the avatar even when empty, and
    * every other non-empty slot becomes a Facade carrying its slot index, so ["a", "", "c"] gives
    * avatar "a" and one Facade holding "c" with index 2. Interest and character codes are joined
    * with commas, and an empty birthday is sent as null.
    */
   public final EditUserProfileRequest buildProfileRequest() {
      ArrayList<Facade> facades = new ArrayList<>();
      Iterator<String> iterator = this.getPhotoAdapter().getData().iterator();
      String avatar = "";
      int index = 0;
      // The first slot is the avatar, the other filled slots are extra photos
      while (iterator.hasNext()) {
         String path = iterator.next();
         if (index == 0) {
            avatar = path;
         } else if (path.length() > 0) {
            facades.add(new Facade(0, path, index, null));
         }
         index++;
      }
      ArrayList interests = new ArrayList<>();
      interests.addAll(this.getInterestList());
      StringBuffer interestBuffer = new StringBuffer();
      // No prefix or postfix and a limit of -1, so every code is joined and "..." is never added;
      // ["4001", "4005"] gives "4001,4005".
      CollectionsKt.joinTo(interests, interestBuffer, ",", "", "", -1, "...", null);
      String interestCodes = interestBuffer.toString();
      ArrayList characters = new ArrayList<>();
      characters.addAll(this.getCharacterList());
      StringBuffer characterBuffer = new StringBuffer();
      CollectionsKt.joinTo(characters, characterBuffer, ",", "", "", -1, "...", null);
      String characterCodes = characterBuffer.toString();
      String birthday = this.getProfileConfig().getBirthday();
      // A non-empty birthday must be numeric or Long.valueOf throws NumberFormatException; the
      // request carries initialVoicePath, which a new recording has already replaced.
      return new EditUserProfileRequest(facades, avatar, this.nickname, this.getProfileConfig().getGender2(), interestCodes,
            characterCodes, this.heightCm, this.weightKg, this.intro, birthday.length() == 0 ? null : Long.valueOf(birthday),
            this.schoolName, this.initialVoicePath);
   }

   /**
    * Dispatches by identity against the cached views; a branch returns early only where a toast
    * stops the action, and the tracking call runs exactly once on every path.
    */
   @Override
   @SensorsDataInstrumented
   public void onClick(View v) {
      if (v == (ImageView) this._$_findCachedViewById(R.id.iv_back)) {
         this.onBackPressed();
      } else {
         if (v == (TextView) this._$_findCachedViewById(R.id.iv_finish)) {
            // A blank nickname, including one of only spaces, stops the save with a toast before
            // any word check.
            if (StringsKt.isBlank(this.nickname)) {
               ChatUtilsKt.showToast$default(this, com.nearby.chat.social.online.R.string.edit_user_empty, 0, 2, null);
               SensorsDataAutoTrackHelper.trackViewOnClick(v);
               return;
            }

            // The nickname is checked first, then the intro
            final class NicknameSaveCheck extends Lambda implements Function1 {
               @Override
               public Object invoke(Object result) {
                  ArrayList words = (ArrayList) result;
                  if (words.isEmpty()) {
                     // Only a clean nickname moves on: the intro is checked next with 4, and
                     // IntroCheckAction takes that result; this callback submits nothing itself.
                     SensitiveWordFilter.INSTANCE.matchSensitiveWords(EditActivity.getIntroOf(EditActivity.this), 4, new IntroCheckAction(EditActivity.this));
                  } else {
                     EditActivity.getSensitiveDialogOf(EditActivity.this).show();
                  }
                  return Unit.INSTANCE;
               }

               public NicknameSaveCheck() {
                  super(1);
               }
            }
            SensitiveWordFilter.INSTANCE.matchSensitiveWords(this.nickname, 3, new NicknameSaveCheck());
         } else if (v == (ImageView) this._$_findCachedViewById(R.id.iv_record)) {
            // While the call manager reports being in a room, the recorder is not opened and a
            // toast explains why.
            if (AgoreCallManager.Companion.getInstance().isInRoom) {
               ChatUtilsKt.showToast$default(this, "Cannot use the microphone during a call", 0, 2, null);
               SensorsDataAutoTrackHelper.trackViewOnClick(v);
               return;
            }

            if (this.voicePath.length() > 0) {
               EditRecordActivity.launcher.start(this, 4, this.voicePath);
            } else {
               EditRecordActivity.launcher.start(this, 4, this.initialVoicePath);
            }
         } else if (v == (CardView) this._$_findCachedViewById(R.id.card_weight)) {
            HeightWeightPopup popup = (HeightWeightPopup) this.weightPicker.getValue();
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            // Shown against the window's decor view; the chosen weight comes back through the
            // WeightSelectAction set in the constructor.
            popup.show(decorView);
         } else if (v == (CardView) this._$_findCachedViewById(R.id.card_height)) {
            HeightWeightPopup popup = (HeightWeightPopup) this.heightPicker.getValue();
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            popup.show(decorView);
         } else if (v == (TextView) this._$_findCachedViewById(R.id.tv_about_me_add)) {
            // selectTarget must be set before the selector starts, because case 5 of
            // onActivityResult uses it to choose the list to replace.
            this.selectTarget = 1;
            InterestSelectActivity.Launcher launcher = InterestSelectActivity.launcher;
            Iterable characters = this.getCharacterList();
            Collection names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(characters, 10));
            // Turns stored codes into display names for the selector; empty codes are skipped, and
            // a non-numeric one makes parseInt throw.
            for (String code : (Iterable<String>) characters) {
               if (code.length() == 0) {
                  continue;
               }
               names.add(DataExtKt.toCharacter(Integer.parseInt(code)));
            }

            // The selector opens under request 5 with the current names; the last argument is 2
            // here and 1 for interests.
            launcher.start(this, 5, new ArrayList(names), 2);
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "c000_me_personal_about_edit_cc";
            CommonExtensionsKt.trackInsert104(trackData);
         } else if (v == (TextView) this._$_findCachedViewById(R.id.tv_interest_add)) {
            this.selectTarget = 0;
            InterestSelectActivity.Launcher launcher = InterestSelectActivity.launcher;
            Iterable interests = this.getInterestList();
            Collection names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(interests, 10));
            for (String code : (Iterable<String>) interests) {
               if (code.length() == 0) {
                  continue;
               }
               names.add(DataExtKt.toInterest(Integer.parseInt(code)));
            }

            launcher.start(this, 5, new ArrayList(names), 1);
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "c000_me_personal_interests_edit_cc";
            CommonExtensionsKt.trackInsert104(trackData);
         }
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(v);
   }

   /**
    * Inflates one removable tag chip for tagId and adds it to a row. Mode 1 puts a character chip
    * in flex_about_me with a delete listener in mode 0, and mode 0 puts an interest chip in
    * flex_interest with a delete listener in mode 1, so the two numberings are opposite. Any other
    * mode builds the view but adds it nowhere.
    */
   public final void addTagView(int tagId, int mode) {
      // Inflated without a parent, so the margins below are set on new MarginLayoutParams; -2 is
      // WRAP_CONTENT for both width and height.
      View interestLayout = LayoutInflater.from(this).inflate(com.nearby.chat.social.online.R.layout.item_interest_edit, null);
      TextView textView = (TextView) interestLayout.findViewById(com.nearby.chat.social.online.R.id.tv_interest_name);
      // The text view is tagged with the numeric code.
      textView.setTag(Integer.valueOf(tagId));
      ImageView deleteView = (ImageView) interestLayout.findViewById(com.nearby.chat.social.online.R.id.iv_interest_delete);
      ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, -2);
      // Dimension resources come back in pixels and are truncated to int.
      params.setMarginStart((int) this.getResources().getDimension(com.nearby.chat.social.online.R.dimen.dp_2));
      params.topMargin = (int) this.getResources().getDimension(com.nearby.chat.social.online.R.dimen.dp_10);
      params.setMarginEnd((int) this.getResources().getDimension(com.nearby.chat.social.online.R.dimen.dp_10));
      interestLayout.setLayoutParams(params);
      if (mode == 1) {
         textView.setText(DataExtKt.toCharacter(tagId));
         deleteView.setOnClickListener(new TagDeleteListener(0, tagId, this, interestLayout));
         ((FlexboxLayout) this._$_findCachedViewById(R.id.flex_about_me)).addView(interestLayout);
      } else if (mode == 0) {
         textView.setText(DataExtKt.toInterest(tagId));
         deleteView.setOnClickListener(new TagDeleteListener(1, tagId, this, interestLayout));
         ((FlexboxLayout) this._$_findCachedViewById(R.id.flex_interest)).addView(interestLayout);
      }
   }

   /**
    * An empty list, or one whose first entry is "", hides the row and returns true.
    * This method never makes the row visible again; the refresh methods do that.
    */
   public final boolean hideEmptyInterests() {
      if (!this.getInterestList().isEmpty() && !"".equals(this.getInterestList().get(0))) {
         return false;
      }
      FlexboxLayout flexInterest = (FlexboxLayout) this._$_findCachedViewById(R.id.flex_interest);
      flexInterest.setVisibility(View.GONE);
      return true;
   }

   /**
    * Same rule as hideEmptyInterests, for the character list and the about-me row;
    * TagDeleteListener calls it after each removal.
    */
   public final boolean hideEmptyAboutMe() {
      if (!this.getCharacterList().isEmpty() && !"".equals(this.getCharacterList().get(0))) {
         return false;
      }
      FlexboxLayout flexAboutMe = (FlexboxLayout) this._$_findCachedViewById(R.id.flex_about_me);
      flexAboutMe.setVisibility(View.GONE);
      return true;
   }

   /**
    * Rebuilds the interest row from scratch: old chips are removed first so repeated calls never
    * duplicate them, then each code adds one chip.
    */
   public final void refreshInterestTags() {
      ((FlexboxLayout) this._$_findCachedViewById(R.id.flex_interest)).removeAllViews();
      if (this.hideEmptyInterests()) {
         return;
      }

      FlexboxLayout flexInterest = (FlexboxLayout) this._$_findCachedViewById(R.id.flex_interest);
      // Needed after hideEmptyInterests hid the row earlier.
      flexInterest.setVisibility(View.VISIBLE);
      for (String it : this.getInterestList()) {
         try {
            this.addTagView(Integer.parseInt(it), 0);
         } catch (Exception e) {
            // Codes that are not numbers are skipped
         }
      }
   }

   /**
    * Same rebuild for the character row, adding chips in mode 1.
    */
   public final void refreshAboutMeTags() {
      ((FlexboxLayout) this._$_findCachedViewById(R.id.flex_about_me)).removeAllViews();
      if (this.hideEmptyAboutMe()) {
         return;
      }

      FlexboxLayout flexAboutMe = (FlexboxLayout) this._$_findCachedViewById(R.id.flex_about_me);
      // Shows the row again in case a delete had hidden it.
      flexAboutMe.setVisibility(View.VISIBLE);
      for (String it : this.getCharacterList()) {
         try {
            this.addTagView(Integer.parseInt(it), 1);
         } catch (Exception e) {
            // Codes that are not numbers are skipped
         }
      }
   }

   /**
    * Handles the file picker (1), request 2, crop (3), recorder (4) and tag selector (5) results.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // RESULT_OK results are handled, and a cancelled camera (2) only deletes its file;
      // other cancelled pickers change nothing.
      if (resultCode == Activity.RESULT_OK || requestCode == 2) {
         switch (requestCode) {
         case 1:
            // FilePicker resolves the chosen file; a missing file, or one that BitmapHelper does
            // not rate as high resolution, stops with a toast, and anything else goes to a 9:16
            // crop under request 3.
            FilePicker.INSTANCE.handleResult(this, requestCode, requestCode, resultCode, data, new FilePicker.Callback2() {
               @Override
               public void onFileSelected(String source) {
                  if (source == null) {
                     ChatUtilsKt.showToast$default(EditActivity.this, "Picture not found", 0, 2, null);
                     return;
                  }
                  if (!BitmapHelper.INSTANCE.isHighResolution(source)) {
                     Toast.makeText(EditActivity.this, com.nearby.chat.social.online.R.string.photo_invalid_toast, Toast.LENGTH_SHORT).show();
                     return;
                  }
                  EditActivity activity = EditActivity.this;
                  activity.startCrop(activity, source, 3, 9.0F, 16.0F);
               }
            });
            break;
         case 2:
            if (requestCode == requestCode) {
               if (resultCode == Activity.RESULT_OK) {
                  // On RESULT_OK the file at cropOutputPath is cropped, again at 9:16 under
                  // request 3.
                  String photoPath = this.cropOutputPath;
                  if (photoPath != null) {
                     this.startCrop(this, photoPath, 3, 9.0F, 16.0F);
                  }
               } else {
                  // On any other result the file at cropOutputPath is deleted.
                  String photoPath = this.cropOutputPath;
                  new File(photoPath == null ? "" : photoPath).delete();
               }
            }

            // Returns instead of breaking; nothing follows the switch, so the effect is the same.
            return;
         case 3:
            if (data != null) {
               // The crop screen's output uri is read back from the result intent, not from the
               // path that startCrop returned.
               Uri targetUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
               if (targetUri != null) {
                  String path = FilePicker.INSTANCE.resolvePath(this, targetUri);
                  if (path == null) {
                     // A uri that resolves to no path ends here with a toast, and nothing changes.
                     Toast.makeText(this, "Crop ERROR!!! Please Try Again", Toast.LENGTH_SHORT).show();
                     return;
                  }

                  // The cropped file is compressed by BitmapHelper before upload.
                  BitmapHelper.INSTANCE.compressFile(path, 2000);
                  this.hasUnsavedChanges = true;
                  // Slots other than 0, or any slot when the auth state is not 1, upload at once
                  // into photoIndex.
                  if (this.photoIndex != 0 || this.getProfileConfig().getAuthState2() != 1) {
                     this.uploadAvatar(path, this.photoIndex);
                     return;
                  }

                  // A new avatar for a verified user needs a face check first
                  this.getLoadingDialog().setCancelable(false);
                  // The current avatar is saved so that showNumberPicker can restore slot 0 if the
                  // face check rejects the new one.
                  this.pendingAvatarPath = String.valueOf(this.getPhotoAdapter().getItem(0));
                  EditProfileView editPresenter = this.getPresenter();
                  if (editPresenter != null) {
                     int position = this.photoIndex;
                     // Equal from and to positions mark a replacement rather than a move; the new
                     // file path goes along with them.
                     editPresenter.showSelector(position, position, path);
                     return;
                  }
               }
            }
            break;
         case 4:
            if (data != null) {
               // The recorder returns its file under RESULT_RECORD_PATH; a null path changes
               // nothing.
               String recordPath = data.getStringExtra("RESULT_RECORD_PATH");
               CommonExtensionsKt.logDebug(this, "video path:" + recordPath);
               if (recordPath != null) {
                  // Both voice fields take the new path, so the next recording opens with it and
                  // the request sends it.
                  this.initialVoicePath = recordPath;
                  this.voicePath = recordPath;
                  ((ImageView) this._$_findCachedViewById(R.id.iv_record)).setImageResource(com.nearby.chat.social.online.R.drawable.ic_record_play);
                  this.hasUnsavedChanges = true;
               }
            }
            break;
         case 5:
            if (data != null) {
               // Names chosen in the selector come back under RESULT_SELECTED_INTEREST and are
               // turned back into code strings for the list that selectTarget names.
               ArrayList<String> selected = data.getStringArrayListExtra("RESULT_SELECTED_INTEREST");
               if (selected != null) {
                  this.hasUnsavedChanges = true;
                  if (this.selectTarget == 0) {
                     Collection codes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selected, 10));
                     for (String name : selected) {
                        codes.add(String.valueOf(DataExtKt.toInterestCode(name)));
                     }

                     // The whole list is replaced, not merged: choosing two names leaves exactly
                     // two codes, and then the row is rebuilt.
                     this.getInterestList().clear();
                     this.getInterestList().addAll(codes);
                     this.refreshInterestTags();
                     BaseTrackData trackData = new BaseTrackData();
                     trackData.operateCode = "c000_me_personal_data_edit_interest";
                     CommonExtensionsKt.trackInsert104(trackData);
                  }

                  if (this.selectTarget == 1) {
                     Collection codes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selected, 10));
                     for (String name : selected) {
                        codes.add(String.valueOf(DataExtKt.toCharacterCode(name)));
                     }

                     this.getCharacterList().clear();
                     this.getCharacterList().addAll(codes);
                     this.refreshAboutMeTags();
                     BaseTrackData trackData = new BaseTrackData();
                     trackData.operateCode = "c000_me_personal_data_edit_character";
                     CommonExtensionsKt.trackInsert104(trackData);
                  }
               }
            }
            break;
         default:
            break;
         }
      }
   }

   @Override
   public void onBackPressed() {
      // Leaving with unsaved changes asks first through discardDialog; otherwise the page closes
      // normally.
      if (this.hasUnsavedChanges) {
         ((CommonDialog) this.discardDialog.getValue()).show();
      } else {
         super.onBackPressed();
      }
   }

   /**
    * Receives the finished request: when backToPreview is set the presenter uploads it, and the
    * page closes in every case.
    */
   @Override
   public void showProfile(EditUserProfileRequest body) {
      if (this.backToPreview) {
         EditProfileView editPresenter = this.getPresenter();
         if (editPresenter != null) {
            editPresenter.uploadProfile(this, body);
         }
      }

      // Finishes first and posts the notice 1500 ms later on the main-looper handler, which keeps
      // running after the page is gone; the text is the updated_bio string.
      this.finish();
      ((Handler) this.mainHandler.getValue()).postDelayed(new Runnable() {
         @Override
         public final void run() {
            PushNotifier notifier = PushNotifier.INSTANCE;
            String message = EditActivity.this.getResources().getString(com.nearby.chat.social.online.R.string.updated_bio);
            notifier.push(message, 3, null);
         }
      }, 1500L);
   }

   /**
    * Face check passed for a new avatar: the loading dialog becomes cancellable again, the saved
    * old avatar is dropped, and the new image is uploaded into slot 0.
    */
   @Override
   public void showMessage(String newAvatar) {
      this.getLoadingDialog().setCancelable(true);
      this.pendingAvatarPath = null;
      this.uploadAvatar(newAvatar, 0);
   }

   /**
    * Shows loading, then scans and uploads the file through BitmapHelper under the user's id. A
    * result state of 0 means the image was rejected: a toast is shown and the slot keeps its
    * value. Any other state stores the returned url at position and moves empty slots after filled
    * ones, and loading is hidden in both cases.
    */
   public final void uploadAvatar(String filePath, int position) {
      this.showLoading();
      // Slot 0 is sent as type 0 and every other slot as type 1.
      int type = position == 0 ? 0 : 1;
      // Stores the uploaded url in the slot unless the image was rejected
      final class AvatarScanCallback extends Lambda implements Function2 {
         @Override
         public Object invoke(Object state, Object result) {
            int authState = ((Number) state).intValue();
            String url = (String) result;
            if (authState == 0) {
               ChatUtilsKt.showToast$default(EditActivity.this, com.nearby.chat.social.online.R.string.image_yellow_toast, 0, 2, null);
            } else {
               // position is the parameter captured at upload time, so a slow scan still writes to
               // its own slot even if photoIndex has changed since.
               EditActivity.getPhotoAdapterOf(EditActivity.this).setItem(position, url);
               EditActivity.this.getPhotoAdapter().sortEmptyLast();
            }

            EditActivity.this.hideLoading();
            return Unit.INSTANCE;
         }

         public AvatarScanCallback() {
            super(2);
         }
      }
      BitmapHelper.INSTANCE.scanImage(this.getProfileConfig().getUserId20(), filePath, type, new AvatarScanCallback());
   }

   /**
    * Face check failed: after a replacement (pendingAvatarPath set) slot 0 gets its old value
    * back, and after a drag the move is reversed; either way the avatar error dialog is shown and
    * a failure event is tracked.
    */
   @Override
   public void showNumberPicker(int fromPosition, int toPosition) {
      this.getLoadingDialog().setCancelable(true);
      if (this.pendingAvatarPath != null) {
         BaseAdapter adapter = this.getPhotoAdapter();
         String previousAvatar = this.pendingAvatarPath;
         if (previousAvatar == null) {
            throw new NullPointerException();
         }

         adapter.setItem(0, previousAvatar);
         this.pendingAvatarPath = null;
      } else {
         // Moves the photo back to where it was
         this.getPhotoAdapter().moveItem(toPosition, fromPosition);
         // Refreshes every slot between the two positions: a drag from 0 to 3 is undone by moving
         // 3 back to 0 and then refreshing 4 items starting at 0.
         this.getPhotoAdapter().notifyItemRangeChanged(fromPosition > toPosition ? toPosition : fromPosition, Math.abs(fromPosition - toPosition) + 1);
      }

      ((SingleCommonDialog) this.avatarErrorDialog.getValue()).show();
      BaseTrackData trackData = new BaseTrackData();
      trackData.operateCode = "f000_me_avatar_face_failed_ff";
      CommonExtensionsKt.trackInsert104(trackData);
   }

   /**
    * Returns a new EditPresenter on each call; initView calls it once.
    */
   @Override
   public EditProfileView createPresenter() {
      return new EditPresenter();
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }

      /**
       * mask chooses which flags fall back to false: bit 2 resets backToPreview and bit 4 resets
       * gotoVoice, so mask 6 starts with both off.
       */
      public static void startWithDefaults$default(EditActivity.Companion companion, Context context, boolean backToPreview, boolean gotoVoice, int mask) {
         companion.start(context, (mask & 2) != 0 ? false : backToPreview, (mask & 4) != 0 ? false : gotoVoice);
      }

      /**
       * Puts the two flags that initData and initOther read back, then starts the page from the
       * given context.
       */
      public final void start(Context c, boolean backToPreview, boolean gotoVoice) {
         Intent intent = new Intent(c, EditActivity.class);
         intent.putExtra("CODE_BACK_TO_PREVIEW", backToPreview);
         intent.putExtra("extra_goto_voice", gotoVoice);
         c.startActivity(intent);
      }
   }
}
