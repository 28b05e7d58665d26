/*
 * Sets up the about list in onCreate and then starts the social-links request, whose callback
 * receives the activity. The same items list backs the adapter and is what openLink indexes, so a
 * tap at position n opens the URL of the nth item currently held.
 */
package com.aty.appvip.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applovin.exoplayer2.e.b.c_2;
import com.applovin.impl.a.a.b_2;
import com.aty.appvip.R;

import java.util.ArrayList;
import java.util.List;

import adapter.AboutAdapter;
import app.api.ApiClientProvider;
import app.api.ApiService;
import app.callback.AboutusListCallback;
import databinding.ActivityAboutusBinding;
import model.AboutItem;

/** About us: the social and contact links (api/v1/social-links, AboutusListCallback); a tap opens the link. */
public class AboutusActivity extends AppCompatActivity {
    public ActivityAboutusBinding binding;
    public final List<AboutItem> items = new ArrayList<>();
    public AboutAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutusBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.title.setText(R.string.about_us);
        binding.back.setOnClickListener(new b_2(this, 7));
        adapter = new AboutAdapter(items);
        adapter.listener = new c_2(this, 3);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // Enqueued only after the adapter is attached, so the list, the adapter and the
        // RecyclerView all exist when the asynchronous answer arrives.
        ApiClientProvider.getRetrofit(this).create(ApiService.class).getSocialLinks().enqueue(new AboutusListCallback(this));
    }

    /** The tapped link (the list's listener calls this). */
    public void openLink(int position, View view) {
        // position must be a valid index into items; the URL is parsed as given, and the system
        // picks an app that handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getUrl())));
    }
}
