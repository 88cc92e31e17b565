/*
 * Shows a list of addresses, one AddressBean per row. Each row displays the masked consignee name,
 * the phone number, the joined address and the default state. Set-default, edit, delete and
 * whole-row taps are routed to a single AddressActionListener. The adapter behind ItemProvider
 * calls createViewHolder and then bindViewHolder, which casts to AddressListHolder and
 * AddressBean. Click handlers are attached during bind and capture that row's holder and bean, so
 * a row must be bound again whenever its data changes.
 */
package com.zenlavik.common.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.AddressBean;
import com.zenlavik.common.utils.TextMaskUtils;
import com.renbeto.core.recyclerview.ItemProvider;

public class AddressListProvider extends ItemProvider {

    private AddressActionListener listener;

    /**
     * The varargs types are passed straight to ItemProvider.
     */
    public AddressListProvider(Context context, int... types) {
        super(types);
    }


    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((AddressListHolder) holder, (AddressBean) item);
    }


    @NonNull
    protected AddressListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating against parent without attaching applies the row root's layout_ attributes and
        // leaves it to RecyclerView to add the view.
        View view = inflater.inflate(R.layout.address_list_item, parent, false);
        AddressListHolder holder = new AddressListHolder(view);
        return holder;
    }


    // 数据绑定
    protected void bindItem(@NonNull final AddressListHolder holder, @NonNull final AddressBean bean) {

        //姓名
        holder.mTvAddressName.setText(TextMaskUtils.maskNameTiny(bean.consignee, null));
        //号码
        holder.mTvAddressNumber.setText(bean.phone);
        //地址
        String addressProvinceName = bean.province;
        String addressCityName = bean.city;
        String addressDistrictName = bean.district;
        // The parts are joined with no separator, so province A, city B, district C and address D
        // give ABCD; a null part prints as the text null.
        holder.mTvAddressContent.setText(addressProvinceName + addressCityName + addressDistrictName + bean.address);

        // isDefault is a numeric string in which 1 marks the default address: "1" checks the box
        // and shows the badge, while "0" clears and hides them. A null or non-numeric value makes
        // parseInt throw NumberFormatException during bind.
        holder.mCbSetDefault.setChecked(Integer.parseInt(bean.isDefault) == 1);

        holder.mTvDefaultSet.setVisibility(Integer.parseInt(bean.isDefault) == 1 ? View.VISIBLE : View.GONE);
        holder.mTvSetDefault.setEnabled(holder.mCbSetDefault.isChecked());

        // Visibility is set in both branches because a recycled holder keeps whatever its previous
        // position left.
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount()) {
            holder.mViewSpaceSet.setVisibility(View.VISIBLE);
        } else {
            holder.mViewSpaceSet.setVisibility(View.GONE);
        }

        // Handlers are attached only if a listener is already set at bind time; setting one later
        // has no effect on a row until it is bound again.
        if (listener != null) {
            holder.mLlSetDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The checkbox is read when the tap happens. The already-checked case is only
                    // tracked, and this handler never unchecks other rows.
                    boolean isCheck = holder.mCbSetDefault.isChecked();
                    // 选中状态下不能再点击
                    if (isCheck) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The box is checked and the label enabled before the listener is called with
                    // the address id.
                    holder.mCbSetDefault.setChecked(!isCheck);
                    holder.mTvSetDefault.setEnabled(holder.mCbSetDefault.isChecked());
                    listener.onSetDefault(bean.id);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.mLlEditAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    listener.onEditAddress(bean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.mLlDeleteAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    listener.onDeleteAddress(bean.id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Taps on the whole row and on edit pass the full bean, while set-default and delete
            // pass only bean.id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    listener.onItemClick(bean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from row taps; the id-based ones receive AddressBean.id and the others receive the
     * whole bean.
     */
    public interface AddressActionListener {
        void onSetDefault(String addressId);
        void onEditAddress(AddressBean bean);
        void onDeleteAddress(String addressId);


        void onItemClick(AddressBean bean);
    }


    public static class AddressListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_address_name)
        TextView mTvAddressName;
        @BindView(R.id.tv_address_number)
        TextView mTvAddressNumber;
        @BindView(R.id.tv_address_content)
        TextView mTvAddressContent;
        @BindView(R.id.tv_default_set)
        TextView mTvDefaultSet;
        @BindView(R.id.cb_set_default)
        CheckBox mCbSetDefault;
        @BindView(R.id.tv_set_default)
        TextView mTvSetDefault;
        @BindView(R.id.ll_set_default)
        LinearLayout mLlSetDefault;
        @BindView(R.id.address_edit)
        TextView mLlEditAddress;
        @BindView(R.id.address_del)
        TextView mLlDeleteAddress;
        @BindView(R.id.view_space_set)
        View mViewSpaceSet;

        public AddressListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
