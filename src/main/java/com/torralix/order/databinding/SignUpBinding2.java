/*
 * Binds a sign-up form of four edit texts, a terms text and a submit button to a SignUpViewModel,
 * pushing its LiveData error, loading and enabled values into the views and sending button clicks
 * back to its submit(). Changes arrive through setViewModel or through the six LiveData observers
 * routed by onFieldChange, and each of these only sets a bit in dirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose masks match,
 * so one changed error message touches one field. The constructor calls invalidateAll once, so the
 * first pass sets every view and attaches the click listener.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.torralix.order.auth.signup.SignUpViewModel;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

import java.util.HashMap;

public class SignUpBinding2 extends ViewDataBinding
  implements OnClickListener.Listener
{
  /**
   * Both are null: the layout has no included layouts and no id-only views, so mapBindings returns
   * just the seven tagged views.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Read by executeBindings and by the click callback; when null, every value binds as null or
   * false and clicks do nothing.
   */
  @Nullable
  private SignUpViewModel viewModel;

  @NonNull
  private final ScrollView scrollView;

  @NonNull
  private final ZEditTextFinal nameEditText;

  @NonNull
  private final ZEditTextFinal emailEditText;

  @NonNull
  private final ZEditTextFinal passwordEditText;

  @NonNull
  private final ZEditTextFinal phoneEditText;

  @NonNull
  private final NitroTextView termsText;

  @NonNull
  private final ZUKButton submitButton;

  /**
   * A single listener with source id 1 forwards clicks to _internalCallbackOnClick; it is attached
   * only on a full rebind.
   */
  @Nullable
  private final View.OnClickListener clickCallback;
  /**
   * Pending work: bits 0x1 to 0x20 are LiveData slots 0 to 5 in onFieldChange order, 0x40 is a new
   * view model and 0x80 a full rebind. Read and written only while holding the lock on this.
   */
  private long dirtyFlags = -1L;

  public SignUpBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
  {
    // 6 is the number of observable slots, matching the six onFieldChange cases and the
    // updateLiveDataRegistration ids 0 to 5.
    super(bindingComponent, root, 6);
    // Collects the 7 tagged views of the root by index, which the assignments below rely on.
    Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.scrollView = ((ScrollView)bindings[0]);
    this.scrollView.setTag(null);
    this.nameEditText = ((ZEditTextFinal)bindings[1]);
    this.nameEditText.setTag(null);
    this.emailEditText = ((ZEditTextFinal)bindings[2]);
    this.emailEditText.setTag(null);
    this.passwordEditText = ((ZEditTextFinal)bindings[3]);
    this.passwordEditText.setTag(null);
    this.phoneEditText = ((ZEditTextFinal)bindings[4]);
    this.phoneEditText.setTag(null);
    this.termsText = ((NitroTextView)bindings[5]);
    this.termsText.setTag(null);
    this.submitButton = ((ZUKButton)bindings[6]);
    this.submitButton.setTag(null);
    // Stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    this.clickCallback = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 128 is bit 0x80, which every mask in executeBindings contains, so the next pass refreshes
      // every view.
      this.dirtyFlags = 128L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Stays true from any change until executeBindings takes the flags and resets them to 0.
      if (this.dirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    boolean bool;
    // 61 is the only variable id this binding accepts; any other id returns false and leaves the
    // binding unchanged.
    if (61 == variableId)
    {
      setViewModel((SignUpViewModel)variable);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }

  public void setViewModel(@Nullable SignUpViewModel viewModel)
  {
    // The new model's LiveData are not observed here; bit 0x40 is part of all six LiveData masks,
    // so executeBindings registers them on the next pass.
    this.viewModel = viewModel;
    synchronized (this)
    {
      this.dirtyFlags |= 64L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // localFieldId is the slot number given to updateLiveDataRegistration, and each handler sets
    // only the bit of its own slot.
    switch (localFieldId)
    {
    case 0:
      return onChangeViewModelNameError((MutableLiveData)object, fieldId);
    case 1:
      return onChangeViewModelEmailError((MutableLiveData)object, fieldId);
    case 2:
      return onChangeViewModelLoading((MutableLiveData)object, fieldId);
    case 3:
      return onChangeViewModelSubmitEnabled((MutableLiveData)object, fieldId);
    case 4:
      return onChangeViewModelPhoneError((MutableLiveData)object, fieldId);
    case 5:
      return onChangeViewModelPasswordError((MutableLiveData)object, fieldId);
    default:
      return false;
    }
  }

  private boolean onChangeViewModelNameError(MutableLiveData<String> data, int fieldId)
  {
    // Only fieldId 0 marks the slot dirty; any other id returns false and schedules nothing.
    if (fieldId == 0)
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
        return true;
      }
    return false;
  }

  private boolean onChangeViewModelEmailError(MutableLiveData<String> data, int fieldId)
  {
    if (fieldId == 0)
      synchronized (this)
      {
        this.dirtyFlags |= 2L;
        return true;
      }
    return false;
  }

  private boolean onChangeViewModelLoading(MutableLiveData<Boolean> data, int fieldId)
  {
    if (fieldId == 0)
      synchronized (this)
      {
        this.dirtyFlags |= 4L;
        return true;
      }
    return false;
  }

  private boolean onChangeViewModelSubmitEnabled(MutableLiveData<Boolean> data, int fieldId)
  {
    if (fieldId == 0)
      synchronized (this)
      {
        this.dirtyFlags |= 8L;
        return true;
      }
    return false;
  }

  private boolean onChangeViewModelPhoneError(MutableLiveData<String> data, int fieldId)
  {
    if (fieldId == 0)
      synchronized (this)
      {
        this.dirtyFlags |= 16L;
        return true;
      }
    return false;
  }

  private boolean onChangeViewModelPasswordError(MutableLiveData<String> data, int fieldId)
  {
    if (fieldId == 0)
      synchronized (this)
      {
        this.dirtyFlags |= 32L;
        return true;
      }
    return false;
  }

  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // The flags are copied and reset under the lock, so a change that arrives while the views
      // are being updated sets a fresh bit and is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    SignUpViewModel viewModel = this.viewModel;
    TextWatcher nameWatcher;
    TextWatcher emailWatcher;
    TextWatcher passwordWatcher;
    String passwordError;
    String phoneError;
    TextWatcher phoneWatcher;
    HashMap<String, String> policyLinks;
    String nameError;
    String emailError;
    boolean loading;
    boolean submitEnabled;
    // With no bit set, every value keeps its null or false default and none of the view setters
    // below runs.
    if ((0xFFL & dirtyFlags) != 0L)
    {
      // 0xC1 is a full rebind, a new view model or slot 0. Example: a new name error sets 0x1 in
      // onFieldChange, so of all the setters only nameEditText.setError runs.
      if ((dirtyFlags & 0xC1L) != 0L)
      {
        MutableLiveData<String> nameErrorData = viewModel != null ? viewModel.getNameError() : null;
        // Registering on every matching pass ties slot 0 to the current view model's LiveData, so
        // after setViewModel the slot follows the new model.
        updateLiveDataRegistration(0, nameErrorData);
        nameError = nameErrorData != null ? nameErrorData.getValue() : null;
      }
      else
      {
        nameError = null;
      }
      // Watchers, policy links and the span listener are plain getters rather than LiveData, so
      // they are read only for a new view model or a full rebind (0xC0).
      if ((dirtyFlags & 0xC0L) != 0L && viewModel != null)
      {
        phoneWatcher = viewModel.getPhoneWatcher();
        nameWatcher = viewModel.getNameWatcher();
        policyLinks = viewModel.getPolicyLinks();
        emailWatcher = viewModel.getEmailWatcher();
        passwordWatcher = viewModel.getPasswordWatcher();
      }
      else
      {
        phoneWatcher = null;
        nameWatcher = null;
        policyLinks = null;
        emailWatcher = null;
        passwordWatcher = null;
      }
      if ((dirtyFlags & 0xC2L) != 0L)
      {
        MutableLiveData<String> emailErrorData = viewModel != null ? viewModel.getEmailError() : null;
        updateLiveDataRegistration(1, emailErrorData);
        emailError = emailErrorData != null ? emailErrorData.getValue() : null;
      }
      else
      {
        emailError = null;
      }
      if ((dirtyFlags & 0xC4L) != 0L)
      {
        MutableLiveData<Boolean> loadingData = viewModel != null ? viewModel.getLoading() : null;
        updateLiveDataRegistration(2, loadingData);
        // safeUnbox maps a null Boolean to false, so a missing or unset value shows the button as
        // not loading.
        loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
      }
      else
      {
        loading = false;
      }
      if ((dirtyFlags & 0xC8L) != 0L)
      {
        MutableLiveData<Boolean> submitEnabledData = viewModel != null ? viewModel.getSubmitEnabled() : null;
        updateLiveDataRegistration(3, submitEnabledData);
        // As with loading, a null or unset value leaves the button disabled.
        submitEnabled = ViewDataBinding.safeUnbox(submitEnabledData != null ? submitEnabledData.getValue() : null);
      }
      else
      {
        submitEnabled = false;
      }
      if ((dirtyFlags & 0xD0L) != 0L)
      {
        MutableLiveData<String> phoneErrorData = viewModel != null ? viewModel.getPhoneError() : null;
        updateLiveDataRegistration(4, phoneErrorData);
        phoneError = phoneErrorData != null ? phoneErrorData.getValue() : null;
      }
      else
      {
        phoneError = null;
      }
      if ((dirtyFlags & 0xE0L) != 0L)
      {
        MutableLiveData<String> passwordErrorData = viewModel != null ? viewModel.getPasswordError() : null;
        updateLiveDataRegistration(5, passwordErrorData);
        passwordError = passwordErrorData != null ? passwordErrorData.getValue() : null;
      }
      else
      {
        passwordError = null;
      }
    }
    else
    {
      nameWatcher = null;
      emailWatcher = null;
      passwordWatcher = null;
      passwordError = null;
      phoneError = null;
      phoneWatcher = null;
      policyLinks = null;
      nameError = null;
      emailError = null;
      loading = false;
      submitEnabled = false;
    }
    // The watchers are reattached whenever the view model changes, and the view model itself
    // becomes the click listener for the terms text spans.
    if ((dirtyFlags & 0xC0L) != 0L)
    {
      this.nameEditText.setTextWatcher(nameWatcher);
      this.emailEditText.setTextWatcher(emailWatcher);
      this.passwordEditText.setTextWatcher(passwordWatcher);
      this.phoneEditText.setTextWatcher(phoneWatcher);
      this.termsText.setClickableSpans(policyLinks);
      this.termsText.setClickableSpanClickListener(viewModel);
    }
    if ((dirtyFlags & 0xC1L) != 0L)
      this.nameEditText.setError(nameError);
    if ((dirtyFlags & 0xC2L) != 0L)
      this.emailEditText.setError(emailError);
    if ((0xE0L & dirtyFlags) != 0L)
      this.passwordEditText.setError(passwordError);
    if ((0xD0L & dirtyFlags) != 0L)
      this.phoneEditText.setError(phoneError);
    if ((0xC4L & dirtyFlags) != 0L)
      this.submitButton.setLoading(loading);
    if ((0xC8L & dirtyFlags) != 0L)
      this.submitButton.setEnabled(submitEnabled);
    // The listener never changes because it reads this.viewModel at click time, so attaching it on
    // a full rebind (0x80) is enough.
    if ((dirtyFlags & 0x80L) != 0L)
      this.submitButton.setOnClickListener(this.clickCallback);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View view)
  {
    // sourceId is ignored because only source 1 exists; the field is read at click time, so a
    // later setViewModel takes effect without rebinding.
    SignUpViewModel viewModel = this.viewModel;
    if (viewModel != null)
      viewModel.submit();
  }
}
