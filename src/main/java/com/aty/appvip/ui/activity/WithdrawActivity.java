/*
 * onCreate inflates both the screen and the form bindings, builds the loading dialog, a result
 * dialog closed through WithdrawClickListener 1, and the form wrapper, then shows the stored
 * wallet and requests the redeem options. The adapter and WithdrawLoadCallback share the items
 * list. A tap fills the form for that position and hands its submit a WithdrawSubmitListener bound
 * to the position. showResult refreshes the wallet text before showing the dialog, and showError
 * shows a short toast.
 */
package com.aty.appvip.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aty.appvip.R;

import java.util.ArrayList;

import adapters.ItemAdapter;
import app.api.ApiClientProvider;
import app.api.ApiService;
import app.callback.WithdrawClickListener;
import app.callback.WithdrawLoadCallback;
import app.callback.WithdrawSubmitListener;
import app.util.RequestFactory;
import app.util.SessionPrefs;
import databinding.ActivityWithdrawBinding;
import databinding.WithdrawFormBinding;
import callbacks.ItemClickListener;
import model.ItemListResponse;

/**
 * Redeem: the options of api/v1/redeem (WithdrawLoadCallback); a tap opens the option's form, whose submit
 * (WithdrawSubmitListener) asks for the withdrawal (type 2); WithdrawSubmitCallback shows the result.
 */
public class WithdrawActivity extends AppCompatActivity implements ItemClickListener {
    public static int requestCode;
    public Context context;
    public ActivityWithdrawBinding binding;
    public WithdrawFormBinding formBinding;
    /**
     * The field is final and the same list instance is given to ItemAdapter, so its contents must
     * be changed in place for the adapter to see them.
     */
    public final ArrayList<ItemListResponse.Item> items = new ArrayList<>();
    public ItemAdapter adapter;
    public AlertDialog loadingDialog;
    /** The result dialog. */
    public AlertDialog dialog;
    public WithdrawForm withdrawForm;
    public SessionPrefs prefs;

    /** The form of the tapped option, in a dialog that goes once the server has answered. */
    public final class WithdrawForm {
        /**
         * The initializer reads formBinding, so a WithdrawForm may be built only after formBinding
         * is inflated; onCreate inflates it before creating withdrawForm. The one form view
         * belongs to this one dialog for every option.
         */
        public final AlertDialog dialog = new AlertDialog.Builder(WithdrawActivity.this).setView(formBinding.root).create();

        public void hide() {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = ActivityWithdrawBinding.inflate(getLayoutInflater());
        // A single form binding is inflated and reused for each tapped option rather than one per
        // option.
        formBinding = WithdrawFormBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        prefs = new SessionPrefs(this);
        loadingDialog = RequestFactory.createLoadingDialog(this);
        dialog = ResultDialog.create(this, new WithdrawClickListener(this, 1));
        withdrawForm = new WithdrawForm();
        binding.title.setText(R.string.withdraw);
        binding.back.setOnClickListener(new WithdrawClickListener(this, 0));
        binding.coins.setText(prefs.getString("wallet"));
        adapter = new ItemAdapter(items, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        ApiClientProvider.getRetrofit(this).create(ApiService.class).getRedeem().enqueue(new WithdrawLoadCallback(this));
    }

    @Override
    public void onItemClick(int position, View view) {
        // The heading joins name and amount, so an item named "Gift card" with amount 500 shows
        // "Gift card (500)"; the amount input is cleared so an earlier entry does not carry over.
        formBinding.option.setText(items.get(position).getName() + " (" + items.get(position).getAmount() + ")");
        formBinding.amountInput.setText("");
        // Each tap sets a new listener, replacing the previous one, so submit always acts on the
        // latest tapped position.
        formBinding.submit.setOnClickListener(new WithdrawSubmitListener(this, position));
        withdrawForm.dialog.show();
    }

    public void showResult(String message, String status) {
        // The wallet is reread from prefs here, so a balance stored after onCreate appears before
        // the result dialog.
        binding.coins.setText(prefs.getString("wallet"));
        ResultDialog.show(dialog, message, status);
    }

    /**
     * Errors appear as a brief toast, not in the result dialog.
     */
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
