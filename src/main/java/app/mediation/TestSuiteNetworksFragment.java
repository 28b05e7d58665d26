/*
 * Test suite screen that lists mediation networks with a status line for each. Once the view
 * exists, the fragment builds the list with a fixed footer, wires the close, back and item-click
 * handlers, and sends an analytics event. While the fragment is started, the inner adapter is
 * registered on the event bus. Each message replaces the adapter's network list and refreshes the
 * rows, and the current state is published right after registration. Each row shows success,
 * missing permissions, not started yet, or a list of errors, depending on the network's checks and
 * its start future.
 */
package app.mediation;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.sdk.R;
import com.fyber.fairbid.sdk.testsuite.bus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TestSuiteNetworksFragment extends Fragment {
    public static final int INITIAL_STATE = 0;

    /**
     * Set in onViewCreated and used as the event-bus receiver between onStart and onStop.
     */
    public NetworkListAdapter networkAdapter;

    /**
     * List adapter whose data arrives as handler messages; it starts with an empty list, so there
     * are zero rows until the first message.
     */
    public static final class NetworkListAdapter extends BaseInflaterAdapter implements Handler.Callback {

        public static final int DEFAULT_VIEW_TYPE = 0;

        public List<NetworkRequestState> networks = Collections.emptyList();

        public NetworkListAdapter(LayoutInflater inflater) {
            super(inflater);
        }

        @Override
        public final View inflateRow(final int position, LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.fb_row_info_two_lines, parent, false);
        }

        @Override
        public final void bindRow(View view, Object item) {
            // A row takes one of three paths: checks pass and the start finished or was requested;
            // checks pass and the start has not begun; or checks fail or the start returned false.
            final NetworkRequestState network = (NetworkRequestState) item;

            TextView firstLine = (TextView) view.findViewById(R.id.text_first_line);
            TextView secondLine = (TextView) view.findViewById(R.id.text_second_line);

            ImageView secondaryIcon = (ImageView) view.findViewById(R.id.secondary_icon);
            ImageView primaryIcon = (ImageView) view.findViewById(R.id.primary_icon);

            firstLine.setText(network.name);
            firstLine.setContentDescription(network.name);
            secondaryIcon.setImageResource(R.drawable.fb_ic_warning);
            primaryIcon.setImageResource(network.iconRes);

            // A pending future leaves missesPermissions false. A finished future that yields
            // false, or whose get throws so result stays FALSE, marks the start as failed.
            final SettableFuture<Boolean> permissionsFuture = network.startFuture;
            boolean missesPermissions = false;
            if (permissionsFuture.isDone()) {
                Boolean result = Boolean.FALSE;
                if (permissionsFuture.isDone()) {
                    try {
                        result = permissionsFuture.get();
                    } catch (Exception e) {
                        Logger.debug("Error getting the result - " + e);
                    }
                }
                missesPermissions = !result;
            }
            // canShowConsent holds the integration-check result; together with a start that did
            // not fail, it selects the status branches below.
            boolean canShowConsent = network.passesIntegrationChecks();
            if (canShowConsent && !missesPermissions) {
                // Either a finished start or a requested one counts as started, and only then is
                // the permissions result shown on its own.
                if (permissionsFuture.isDone() || network.startRequested) {
                    if (network.hasMissingPermissions()) {
                        secondaryIcon.setVisibility(View.GONE);
                        secondLine.setText(R.string.fb_ts_mediation_network_status_missing_permissions);
                        secondLine.setTextAppearance(view.getContext(), R.style.FB_ListView_TextAppearance_Warning);
                    } else {
                        secondaryIcon.setVisibility(View.GONE);
                        secondLine.setText(R.string.fb_ts_mediation_network_status_success);
                        secondLine.setTextAppearance(view.getContext(), R.style.FB_ListView_TextAppearance);
                    }
                } else {
                    // Not started yet: the warning icon stays hidden, and a second bulleted line
                    // for missing permissions is added when relevant.
                    secondaryIcon.setVisibility(View.GONE);
                    if (network.hasMissingPermissions()) {
                        Resources res = view.getResources();
                        final String statusText = String.format("\u29bF %s\n\u29bF %s",
                                res.getString(R.string.fb_ts_network_adapter_not_started_yet),
                                res.getString(R.string.fb_ts_mediation_network_status_missing_permissions));
                        SpannableStringBuilder sb = new SpannableStringBuilder(statusText);
                        // Only the text after the newline is colored. For a statusText "X\nY" of
                        // length 3, the span runs from index 2 to 3, so only the permissions line
                        // gets the troubled color.
                        sb.setSpan(
                                new ForegroundColorSpan(res.getColor(R.color.fb_ts_troubled)),
                                statusText.indexOf("\n") + 1,
                                statusText.length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        secondLine.setTextAppearance(view.getContext(), R.style.FB_ListView_TextAppearance);
                        secondLine.setText(sb);
                    } else {
                        secondLine.setText(R.string.fb_ts_network_adapter_not_started_yet);
                        secondLine.setTextAppearance(view.getContext(), R.style.FB_ListView_TextAppearance);
                    }
                    // A listener built with this adapter is attached to the start future and runs
                    // on the shared executor when it completes. Each bind while the start is
                    // pending attaches another.
                    permissionsFuture.addListener(new androidx.activity.DelayedRunnable(this, 21),
                            ServiceLocator.executor());
                }
            } else {
                // Error branch: the warning icon is shown, and each failed check adds its own
                // message in a fixed order that ends with the start failure.
                secondaryIcon.setVisibility(View.VISIBLE);
                List<String> errors = new ArrayList<String>();
                Resources res = view.getResources();

                if (!network.isTestEnabled) {
                    errors.add(res.getString(R.string.fb_ts_mediation_network_status_missing_sdk));
                }
                if (!network.isConfigured) {
                    errors.add(res.getString(R.string.fb_ts_mediation_network_status_no_dashboard_config));
                }
                if (!network.hasCredentials) {
                    errors.add(res.getString(R.string.fb_ts_mediation_network_status_missing_credentials));
                }
                if (!network.missingActivities.isEmpty()) {
                    errors.add(res.getString(R.string.fb_ts_mediation_network_status_missing_activities));
                }
                if (network.hasMissingPermissions()) {
                    errors.add(res.getString(R.string.fb_ts_mediation_network_status_missing_permissions));
                }
                // Only an explicit TRUE from the version check counts; other TriState values add
                // no message.
                if (network.belowMinimumVersion.invoke() == TriState.TRUE) {
                    errors.add(res.getString(
                            R.string.fb_ts_mediation_network_status_below_minimum_version,
                            network.sdkVersion.invoke(),
                            network.minimumVersion
                    ));
                }
                if (missesPermissions) {
                    errors.add(res.getString(R.string.fb_ts_network_adapter_failed_to_start));
                }
                // One error shows alone, and an empty list gives empty text. With two errors A and
                // B, the text becomes the bullet prefix, A, a newline, the bullet prefix, then B.
                String errorText = TextUtils.join(errors.size() > 1 ? "\n\u29bF " : "\n", errors);
                secondLine.setText(errors.size() > 1 ? app.dispatch.StringBuilderHelper.concat("\u29bF ", errorText) : errorText);
                secondLine.setTextAppearance(view.getContext(), R.style.FB_ListView_TextAppearance_Error);
            }
        }

        @Override
        public final int getCount() {
            return networks.size();
        }

        @Override
        public final Object itemAt(int position) {
            return networks.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * Each message carries a complete network list that replaces the old one instead of
         * merging, and the unchecked cast expects a List of NetworkRequestState.
         */
        @Override
        public final boolean handleMessage(Message message) {
            networks = (List<NetworkRequestState>) message.obj;
            // Without this refresh, the list would keep drawing the old rows.
            notifyDataSetChanged();

            return true;
        }
    }


    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fb_fragment_networks_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ListView networksList = (ListView) view.findViewById(R.id.TestSuite_NetworkList);

        final LayoutInflater layoutInflater = LayoutInflater.from(view.getContext());
        // The adapter is created here, so the registration in onStart depends on onViewCreated
        // having run first.
        networkAdapter = new NetworkListAdapter(layoutInflater);

        // The footer is a non-selectable fixed view holding the explanatory text; no header views
        // are added.
        ListView.FixedViewInfo footer = networksList.new FixedViewInfo();
        TextView footerTextView = (TextView) layoutInflater.inflate(R.layout.fb_row_section_footer, networksList, false);
        footerTextView.setText(R.string.fb_ts_mediation_network_list_footer);
        footer.view = footerTextView;
        footer.isSelectable = false;

        // HeaderViewListAdapter places the footer after the network rows, while the inner adapter
        // supplies the data.
        networksList.setAdapter(
                new HeaderViewListAdapter(
                        new ArrayList<ListView.FixedViewInfo>(),
                        new ArrayList<ListView.FixedViewInfo>(Collections.singleton(footer)),
                        networkAdapter
                )
        );
        networksList.setOnItemClickListener(new ItemClickHandler(this, 0));

        ViewUtils.setUpHeader(view, false);
        view.findViewById(R.id.TestSuite_CloseImageButton).setOnClickListener(new com.applovin.impl.a.a.b_2(this, 19));

        view.findViewById(R.id.back).setOnClickListener(new app.listeners.ClickDispatcher(this, 13));

        AnalyticsReporter analyticsReporter =
                ServiceLocator.dependencies.analyticsReporter();
        // Each view creation sends an analytics event with code 83.
        AnalyticsEvent event = analyticsReporter.eventFactory.create(83);
        AdEventDispatcher.dispatch(analyticsReporter.getEventSender(), event, event, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering first means the adapter receives the current network states that the next
        // line publishes.
        EventBus.registerReceiver(1, networkAdapter);
        ServiceLocator.networkStatuses().publishCurrentState();
    }

    @Override
    public final void onStop() {
        // Unregistering before the superclass stop means the list gets no bus updates while the
        // fragment is stopped.
        EventBus.unregisterReceiver(1, networkAdapter);
        super.onStop();
    }
}
