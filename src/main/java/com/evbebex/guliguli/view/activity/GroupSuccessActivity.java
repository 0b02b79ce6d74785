/*
 * Shows a GroupSuccessPage for a group room. newIntent wraps the GroupRoomEntity with Parceler
 * under "data", puts the spell id string under "type" and puts the room id under "id".
 * buildViewModel reads them back in the constructor's order: entity, spell id, room id.
 * createViewModel returns that page, and onViewAttached casts it for the empty bindViewModel.
 */
package com.evbebex.guliguli.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.evbebex.guliguli.entity.GroupRoomEntity;
import com.evbebex.guliguli.view.base.BaseActivity;
import com.evbebex.guliguli.account.bind.GroupSuccessPage;

import io.android.vmodel.BaseViewModel;

import org.parceler.Parcels;

public class GroupSuccessActivity extends BaseActivity {

    public static Intent newIntent(Context context, GroupRoomEntity entity, String spellId, int roomId) {
        Parcelable data = Parcels.wrap(entity);
        Intent intent = new Intent(context, GroupSuccessActivity.class);
        // The spell id is stored under the "type" key, and buildViewModel reads it from that same
        // key.
        intent.putExtra("type", spellId);
        intent.putExtra("data", data);
        intent.putExtra("id", roomId);
        return intent;
    }

    public GroupSuccessPage buildViewModel() {
        Parcelable mEntity = getIntent().getParcelableExtra("data");
        GroupRoomEntity entity = Parcels.unwrap(mEntity);
        return new GroupSuccessPage(
                entity,
                getIntent().getStringExtra("type"),
                getIntent().getIntExtra("id", 0)
        );
    }

    public void bindViewModel(GroupSuccessPage model) {

    }

    @Override
    public BaseViewModel createViewModel() {
        return buildViewModel();
    }

    @Override
    public void onViewAttached(BaseViewModel viewModel) {
        bindViewModel((GroupSuccessPage) viewModel);
    }
}
