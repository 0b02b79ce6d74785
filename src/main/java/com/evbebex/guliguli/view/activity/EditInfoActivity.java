/*
 * Hosts profile editing with a ProfileEditViewModel and receives the result of a uCrop image crop.
 * A successful crop's output file path is handed to the model's uploadAvatar, while a crop error
 * is only logged. The model comes from createViewModel and is cast back through onViewAttached for
 * the empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.account.bind.ProfileEditViewModel;
import com.yalantis.ucrop.UCrop;

import io.android.utils.util.log.Logger;
import io.android.vmodel.BaseViewModel;

public class EditInfoActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, EditInfoActivity.class);
        return intent;
    }

    public ProfileEditViewModel buildViewModel() {
        return new ProfileEditViewModel(
        );
    }

    public void bindViewModel(ProfileEditViewModel model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to UCrop.REQUEST_CROP that carries data counts as a finished
        // crop. Any other result falls through to the error check.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
            final Uri resultUri = UCrop.getOutput(data);
            ((ProfileEditViewModel) getViewModel()).uploadAvatar(resultUri.getPath());
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // This branch runs when the result code is UCrop.RESULT_ERROR, whatever the request
            // code. The error taken from the intent is logged and no upload starts.
            Logger.e("avatar:error:" + UCrop.getError(data));
        }
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((ProfileEditViewModel) viewModel);
    }
}
