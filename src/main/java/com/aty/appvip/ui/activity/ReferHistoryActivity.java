/*
 * Builds the list screen and hands the shared items list to ReferAdapter. Only then does it
 * request the refer list for the code stored under referid, so ReferHistoryCallback finds the
 * RecyclerView ready when the asynchronous answer comes.
 */
package com.aty.appvip.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aty.appvip.R;

import java.util.ArrayList;

import adapter.ReferAdapter;
import app.api.ApiClientProvider;
import app.api.ApiService;
import app.callback.ReferHistoryCallback;
import app.listeners.ActionClickListener;
import app.util.SessionPrefs;
import databinding.ActivityReferHistoryBinding;
import model.ReferListResponse;

/** The friends the user's referral code brought in (api/v1/get_refer_list, ReferHistoryCallback), or the empty view. */
public class ReferHistoryActivity extends AppCompatActivity {
    public ActivityReferHistoryBinding binding;
    public final ArrayList<ReferListResponse.Item> items = new ArrayList<>();
    public ReferAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReferHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.title.setText(R.string.refer_history);
        binding.back.setOnClickListener(new ActionClickListener(this, 12));
        adapter = new ReferAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // The referral code is read from SessionPrefs when the request is made. The request runs
        // once per onCreate, so a recreated screen asks again.
        ApiClientProvider.getRetrofit(this).create(ApiService.class).getReferList(new SessionPrefs(this).getString("referid")).enqueue(new ReferHistoryCallback(this));
    }
}
