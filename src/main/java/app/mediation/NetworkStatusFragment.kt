/*
 * Shows one mediation network's integration checks and its ad instances in the test suite, as
 * sections of a single ListView. onViewCreated finds or creates a NetworkStateHolder for the
 * network named in the arguments, caches it in a shared map, and builds the status rows and
 * instance adapters. It then lets updateAdapters assemble the visible sections into a
 * ConcatAdapter. Observers attached in onViewCreated are removed in onDestroyView. The cached
 * holder, its bus receivers and its placements listener are released only when the fragment is
 * being removed or its activity is finishing, so a recreated view reuses the same holder.
 */
package app.mediation

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import android.widget.ListView
import android.widget.TextView

import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.AdapterException
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import app.events.StatusEventReceiver
import app.listeners.ActionClickListener
import app.listeners.ClickDispatcher
import util.Pair as ValuePair

class NetworkStatusFragment : Fragment() {
    /**
     * Registered for bus events 9, 10 and 11 in onStart and unregistered in onStop, so it only
     * receives them while the fragment is started.
     */
    val statusReceiver = StatusEventReceiver(this)
    /**
     * Kept as fields so onDestroyView can detach the same instances that onViewCreated attached:
     * this one from the test mode state and the next one from the holder.
     */
    val adapterObserver = NetworkAdapterObserver(this)
    val stateObserver = NetworkStateObserver(this)

    /**
     * All lateinit fields are assigned in onViewCreated. Calling updateAdapters or
     * createHeaderView before then throws UninitializedPropertyAccessException.
     */
    lateinit var statusList: ListView
    lateinit var statusAdapter: SectionAdapter
    lateinit var statusRowsAdapter: StatusRowAdapter
    lateinit var customAdapter: NetworkInstanceAdapter
    lateinit var customSectionAdapter: SectionAdapter
    lateinit var placementsAdapter: NetworkInstanceAdapter
    lateinit var placementsSectionAdapter: SectionAdapter
    lateinit var biddingAdapter: NetworkInstanceAdapter
    lateinit var biddingSectionAdapter: SectionAdapter

    /**
     * Stays null when the network has no test mode. updateAdapters relies on that null to leave
     * the test mode section out.
     */
    var testModeAdapter: TestModeAdapter? = null
    var testModeSectionAdapter: SectionAdapter? = null
    /**
     * Points at the cached holder while the view exists. onDestroyView clears it only on full
     * teardown.
     */
    var networkState: NetworkStateHolder? = null
    /**
     * Replaced with a new instance each time updateAdapters runs.
     */
    var concatAdapter: ConcatAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.TestSuite_Network_BackImageButton)
            .setOnClickListener(ClickDispatcher(this, 20))

        view.findViewById<View>(R.id.TestSuite_Network_CloseImageButton)
            .setOnClickListener(ActionClickListener(this, 20))

        // Must be assigned before the first createHeaderView call, which builds its FixedViewInfo
        // from statusList and inflates into it.
        statusList = view.findViewById(R.id.TestSuite_Network_StatusInfoList)

        // Both !! operators throw when the fragment has no arguments or no NETWORK_NAME, so that
        // argument is required.
        val networkName = arguments!!.getString("NETWORK_NAME")!!

        // Holders are shared per network name, so loaded instances and test mode state outlive a
        // single view. Only the first visit for a name builds one.
        val states = NetworkStateHolder.instances
        var networkState: NetworkStateHolder? = states[networkName]

        if (null == networkState) {
            networkState = NetworkStateHolder()

            // A missing network status or adapter aborts view setup with IllegalArgumentException
            // before anything is cached.
            val networkStatus = ServiceLocator.networkStatuses().forName(networkName)
                ?: throw IllegalArgumentException("Unable to obtain network status for $networkName")

            val network = networkStatus.network
            val adapter = ServiceLocator.adapterPool().getAdapter(network.canonicalName, false)
                ?: throw IllegalArgumentException("Unable to get an adapter for " + network.canonicalName)

            val sdkConfiguration = ServiceLocator.dependencies.configurationProvider().sdkConfiguration
            val instancesLoader = NetworkInstancesLoader(adapter, sdkConfiguration)
            networkState.instancesLoader = instancesLoader
            networkState.networkName = networkName
            networkState.testModeState =
                TestModeState(instancesLoader, ServiceLocator.networkStatuses().forName(networkName))

            // These receivers belong to the cached holder, not to the view. They stay registered
            // across view recreation until onDestroyView's full teardown.
            EventBus.registerReceiver(33, networkState.callback)
            EventBus.registerReceiver(34, networkState.callback)
            EventBus.registerReceiver(35, networkState.callback)

            states[networkName] = networkState
        }

        this.networkState = networkState

        val inflater = LayoutInflater.from(view.context)

        val statusHeader = createHeaderView(
            inflater, "Status", R.layout.fb_row_section_header,
            getString(R.string.fb_ts_network_integration_status_header)
        )

        val statusHeaders = HashSet<ListView.FixedViewInfo>().apply {
            add(statusHeader)
        }

        // The status is looked up again by name; !! throws if it is no longer known.
        val state = ServiceLocator.networkStatuses().forName(arguments!!.getString("NETWORK_NAME"))!!
        (view.findViewById<View>(R.id.TestSuite_Network_TitleLabel) as TextView).text =
            state.name

        val statusRows = buildStatusRows(state)

        // Severity 3 marks a failed check.
        val allChecksPassed = statusRows.none {
            it.state == 3
        }

        statusRowsAdapter = StatusRowAdapter(inflater, statusRows)
        statusAdapter = SectionAdapter(statusHeaders.toList(), statusRowsAdapter)

        // The test mode section exists only for networks reporting hasTestMode. Otherwise
        // testModeAdapter and testModeSectionAdapter remain null.
        if (state.hasTestMode) {
            testModeAdapter = TestModeAdapter(
                inflater,
                networkState.testModeState.toggleChanged,
                networkState.testModeState.hasToggle
            )

            val testModeHeader =
                createHeaderView(
                    inflater, "Test Mode", R.layout.fb_row_section_header,
                    getString(R.string.fb_ts_network_test_mode_header)
                )
            val testModeHeaders =
                HashSet<ListView.FixedViewInfo>().apply {
                    add(testModeHeader)
                }

            testModeSectionAdapter =
                SectionAdapter(testModeHeaders.toList(), testModeAdapter!!)
        }

        // Mediation placements need only the checks to pass. Bidding additionally needs
        // supportsBidding, and custom instances need isCustomNetwork.
        placementsAdapter = NetworkInstanceAdapter(inflater).apply {
            isEnabled = allChecksPassed
            notifyDataSetChanged()
        }

        val placementsHeader = createHeaderView(
            LayoutInflater.from(activity!!),
            "Network Instances",
            R.layout.fb_row_section_header,
            getString(R.string.fb_ts_network_mediation_placements_header, state.name)
        )

        val placementHeaders = HashSet<ListView.FixedViewInfo>().apply {
            add(placementsHeader)
        }
        placementsSectionAdapter = SectionAdapter(placementHeaders.toList(), placementsAdapter)

        biddingAdapter = NetworkInstanceAdapter(inflater).apply {
            isEnabled = allChecksPassed && state.supportsBidding
            notifyDataSetChanged()
        }

        val biddingPlacementsHeader = createHeaderView(
            LayoutInflater.from(
                activity!!
            ), "Programmatic Network Instances", R.layout.fb_row_section_header,
            getString(
                R.string.fb_ts_network_bidding_placements_header,
                state.name
            )
        )

        val biddingPlacementHeaders = HashSet<ListView.FixedViewInfo>().apply {
            add(biddingPlacementsHeader)
        }

        val biddingSupported = state.supportsBidding
        // The footer set is empty when bidding is supported. Otherwise it carries one "not
        // supported" footer under the bidding section.
        val biddingPlacementFooters = HashSet<ListView.FixedViewInfo>().apply {
            if (!biddingSupported) {
                val biddingFooter = createHeaderView(
                    LayoutInflater.from(activity!!),
                    "Bidding is not supported yet on this version of FairBid",
                    R.layout.fb_row_section_footer,
                    getString(R.string.fb_ts_network_biding_not_supported)
                )
                add(biddingFooter)
            }
        }

        biddingSectionAdapter =
            SectionAdapter(biddingPlacementHeaders.toList(), biddingPlacementFooters.toList(), biddingAdapter)

        customAdapter = NetworkInstanceAdapter(inflater).apply {
            isEnabled = allChecksPassed && state.isCustomNetwork
            notifyDataSetChanged()
        }

        val customAdapterHeader = createHeaderView(
            LayoutInflater.from(activity!!),
            "Custom Integration Instances",
            R.layout.fb_row_section_header,
            getString(R.string.fb_ts_network_non_traditional_placements_header, state.name)
        )

        val customAdapterHeaders = HashSet<ListView.FixedViewInfo>().apply {
            add(customAdapterHeader)
        }

        customSectionAdapter = SectionAdapter(customAdapterHeaders.toList(), customAdapter)

        // When the checks pass and the adapter has not finished starting, BackgroundTask(0, this,
        // state) is queued on the service executor to run once startFuture completes. If the start
        // is already done, nothing is scheduled.
        if (allChecksPassed && !state.startFuture.isDone) {
            state.startFuture.addListener(
                BackgroundTask(0, this, state), ServiceLocator.executor()
            )
        }

        // This status-only adapter is superseded a few lines later by the one updateAdapters
        // builds.
        concatAdapter = ConcatAdapter().apply {
            setAdapters(listOf(statusAdapter))
        }

        // Called before observers are attached, so the first section layout comes from the
        // holder's current instance lists.
        updateAdapters(networkState)

        networkState.run {
            val testState = testModeState

            testState.run {
                testModeAdapter?.apply {
                    // The item is on when the toggle is on or when the network has no toggle. For
                    // example, hasToggle false and isToggleOn false still give true.
                    currentItem = ValuePair(marketingName, if (isToggleOn || !hasToggle) true else false)
                    notifyDataSetChanged()
                }
            }

            // Attached after the adapters are filled. onDestroyView detaches both observers every
            // time the view goes away.
            addObserver(stateObserver)

            testState.addObserver(adapterObserver)
        }

        statusList.adapter = concatAdapter

        val name = ServiceLocator.networkStatuses().forName(arguments!!.getString("NETWORK_NAME"))

        // The analytics event 85 carries the canonical network name. It is skipped when no status
        // exists for the name.
        name?.let {
            val analyticsReporter = ServiceLocator.dependencies.analyticsReporter()
            val canonicalName = it.network.canonicalName
            val event = analyticsReporter.eventFactory.create(85)
            event.sourceData = NetworkData(canonicalName, 0)
            AdEventDispatcher.dispatch(analyticsReporter.eventSender, event, event, false)
        }
    }

    /**
     * Refills the three instance adapters from the holder and rebuilds the section list from
     * scratch. Each call starts every adapter's states map empty.
     */
    fun updateAdapters(networkState: NetworkStateHolder) {
        customAdapter.run {
            instances = networkState.customInstances
            states = HashMap()
            notifyDataSetChanged()
        }
        placementsAdapter.run {
            instances = networkState.mediationInstances
            states = HashMap()
            notifyDataSetChanged()
        }
        biddingAdapter.run {
            instances = networkState.programmaticInstances
            states = HashMap()
            notifyDataSetChanged()
        }

        // Sections appear in a fixed order: status, test mode, custom, mediation placements,
        // bidding. A section with no instances is omitted. For example, with only mediation
        // instances and no test mode, the list holds status and placements.
        val adapters = ArrayList<Adapter>()
        adapters.add(statusAdapter)

        testModeAdapter?.let {
            // testModeSectionAdapter is assigned whenever testModeAdapter is, so this !! holds
            // after onViewCreated.
            adapters.add(testModeSectionAdapter!!)
        }

        if (customAdapter.instances.isNotEmpty()) {
            adapters.add(customSectionAdapter)
        }
        if (placementsAdapter.instances.isNotEmpty()) {
            adapters.add(placementsSectionAdapter)
        }
        if (biddingAdapter.instances.isNotEmpty()) {
            adapters.add(biddingSectionAdapter)
        }

        // A new ConcatAdapter is built and set on the list on every call, rather than the existing
        // one being changed.
        concatAdapter = ConcatAdapter().apply {
            setAdapters(adapters)
        }
        statusList.adapter = concatAdapter
    }

    /**
     * Produces rows in order: configuration, SDK, credentials, activities, permissions, adapter
     * start. Custom networks skip the credentials and start rows, giving four rows instead of six.
     */
    fun buildStatusRows(state: NetworkRequestState): List<StatusRow> {
        // Rows take a kind, a title, an icon and a severity (1 ok, 2 warning, 3 error).
        val statuses = ArrayList<StatusRow>(6)

        val configurationStatus = when {
            state.isConfigured -> StatusRow(
                3,
                R.string.fb_ts_network_configuration_ok,
                R.drawable.fb_ic_configured_success,
                1
            )

            // This row uses the three-argument constructor with a detail message. The message is
            // AdMob-specific for Network.ADMOB and the other wording for any other network.
            state.hasMissingConfiguration -> {
                val name = if (state.network == Network.ADMOB) {
                    R.string.fb_ts_mediation_network_status_only_admob_missing_configuration
                } else {
                    R.string.fb_ts_mediation_network_status_only_gam_missing_configuration
                }

                StatusRow(
                    R.string.fb_ts_network_configuration_failed,
                    R.drawable.fb_ic_configured_failure,
                    name
                )
            }

            else -> StatusRow(
                3,
                R.string.fb_ts_network_configuration_failed,
                R.drawable.fb_ic_configured_failure,
                3
            )
        }

        statuses.add(configurationStatus)

        val sdkMinimumVersion = state.minimumVersion
        val sdkStatus = when {
            // Only TriState.TRUE counts as below minimum; any other value yields the success row.
            // The final flag is false only when the reported version is "?".
            state.isTestEnabled -> {
                val sdkVersion = state.sdkVersion.invoke()
                if (state.belowMinimumVersion.invoke() == TriState.TRUE) {
                    StatusRow(
                        5,
                        R.string.fb_ts_network_sdk_integrated,
                        R.drawable.fb_ic_sdk_integrated_failure,
                        3,
                        resources
                            .getString(
                                R.string.fb_ts_mediation_network_status_below_minimum_version,
                                sdkVersion,
                                sdkMinimumVersion
                            ),
                        sdkVersion != "?"
                    )
                } else {
                    StatusRow(
                        5,
                        R.string.fb_ts_network_sdk_integrated,
                        R.drawable.fb_ic_sdk_integrated_success,
                        1,
                        sdkVersion,
                        sdkVersion != "?"
                    )
                }
            }

            // The two known reasons get their own messages, and any other reason gets the generic
            // "not specified" text. This branch is reached only when testing is not enabled.
            state.sdkIssueReason != null -> {
                val reason = when (state.sdkIssueReason) {
                    SdkIssueReason.MINIMUM_OS_REQUIREMENTS_NOT_MET -> {
                        getString(R.string.fb_ts_mediation_network_status_minimum_os_requirements_not_met)
                    }
                    SdkIssueReason.CLEAR_TEXT_PERMITTED_IS_FALSE -> {
                        getString(R.string.fb_ts_mediation_network_status_clear_text_traffic_permitted_false)
                    }
                    else -> getString(R.string.fb_ts_mediation_network_status_reason_not_specified)
                }

                StatusRow(
                    5,
                    R.string.fb_ts_network_sdk_not_integrated,
                    R.drawable.fb_ic_sdk_integrated_failure,
                    3,
                    reason,
                    true
                )
            }
            else -> StatusRow(
                5,
                R.string.fb_ts_network_sdk_not_integrated,
                R.drawable.fb_ic_sdk_integrated_failure,
                3
            )
        }

        statuses.add(sdkStatus)

        if (!state.isCustomNetwork) {
            val foundCredentials = state.hasCredentials

            // Credential names are joined with ",\n". For example, ["appId", "appKey"] gives
            // "appId,\nappKey". An empty name list leaves the text empty and the flag false.
            val credStatus = if (foundCredentials) {
                val sb = StringBuilder()
                for (name in state.credentialNames) {
                    if (sb.isNotEmpty()) {
                        sb.append(",\n")
                    }

                    sb.append(name)
                }

                StatusRow(
                    4,
                    R.string.fb_ts_network_credentials_found,
                    R.drawable.fb_ic_credentials_success,
                    1,
                    sb.toString(),
                    sb.isNotEmpty()
                )
            } else {
                StatusRow(
                    4,
                    R.string.fb_ts_network_credentials_not_found,
                    R.drawable.fb_ic_credentials_failure,
                    3
                )
            }

            statuses.add(credStatus)
        }

        val missingActivities = state.missingActivities
        val activityStatus = if (missingActivities.isEmpty()) {
            StatusRow(
                2,
                R.string.fb_ts_network_all_activities_present,
                R.drawable.fb_ic_activities_success,
                1
            )
        } else {
            StatusRow(
                2,
                R.string.fb_ts_network_missing_activities,
                R.drawable.fb_ic_activities_failure,
                3
            )
        }

        statuses.add(activityStatus)

        // Missing permissions produce severity 2, a warning, so they never disable the instance
        // lists.
        val permissionStatus = if (state.hasMissingPermissions()) {
            StatusRow(
                1,
                R.string.fb_ts_network_missing_permissions,
                R.drawable.fb_ic_permissions_failure,
                2
            )
        } else {
            StatusRow(
                1,
                R.string.fb_ts_network_all_permissions_present,
                R.drawable.fb_ic_permissions_success,
                1
            )
        }

        statuses.add(permissionStatus)

        if (!state.isCustomNetwork) {
            val startFuture = state.startFuture

            val futureStatus = if (startFuture.isDone) {
                // get() is reached only after isDone, so it returns the outcome or throws without
                // waiting.
                try {
                    if (startFuture.get()) {
                        StatusRow(
                            6,
                            R.string.fb_ts_network_adapter_started,
                            R.drawable.fb_ic_network_started,
                            1
                        )
                    } else {
                        StatusRow(
                            6,
                            R.string.fb_ts_network_adapter_failed_to_start,
                            R.drawable.fb_ic_network_failed_to_start,
                            3
                        )
                    }
                } catch (t: Exception) {
                    // The description of an AdapterException cause replaces the exception's own
                    // message. A null message becomes an empty string.
                    var message = t.message

                    if (t.cause is AdapterException) {
                        message = (t.cause as AdapterException).reason.description
                    }

                    StatusRow(
                        6,
                        R.string.fb_ts_network_adapter_failed_to_start,
                        R.drawable.fb_ic_network_failed_to_start,
                        3,
                        message ?: "",
                        true
                    )
                }
            } else {
                // A pending start is shown with severity 1, so it does not block the instance
                // lists.
                StatusRow(
                    6,
                    R.string.fb_ts_network_adapter_not_started_yet,
                    R.drawable.fb_ic_network_started,
                    1
                )
            }

            statuses.add(futureStatus)
        }

        return statuses
    }

    /**
     * Builds a non-selectable list header or footer whose data is the section name. The layout is
     * inflated with statusList as parent but not attached, and its root must be a TextView or the
     * cast throws ClassCastException.
     */
    fun createHeaderView(
        inflater: LayoutInflater,
        sectionName: String,
        layout: Int,
        section: String
    ): ListView.FixedViewInfo {
        val fixedViewInfo = statusList.FixedViewInfo()

        fixedViewInfo.data = sectionName
        fixedViewInfo.isSelectable = false
        fixedViewInfo.view = inflater.inflate(layout, statusList, false)
        (fixedViewInfo.view as TextView).text = section

        return fixedViewInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fb_fragment_network_status, container, false)
    }

    override fun onStart() {
        super.onStart()

        EventBus.registerReceiver(9, statusReceiver)
        EventBus.registerReceiver(10, statusReceiver)
        EventBus.registerReceiver(11, statusReceiver)
    }

    override fun onStop() {
        EventBus.unregisterReceiver(9, statusReceiver)
        EventBus.unregisterReceiver(10, statusReceiver)
        EventBus.unregisterReceiver(11, statusReceiver)

        super.onStop()
    }

    /**
     * Observers are always detached here. The rest runs only when the fragment is being removed or
     * the activity is finishing, so a plain view recreation keeps the cached holder and its bus
     * receivers.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        networkState?.let { stateHolder ->
            stateHolder.deleteObserver(stateObserver)

            val state = stateHolder.testModeState
            state.deleteObserver(adapterObserver)

            if (isRemoving || activity!!.isFinishing) {
                // Only BannerAdPresenter entries in the placements and bidding states maps are
                // deactivated. Other entries are left as they are.
                for (ad in placementsAdapter.states.values) {
                    if (ad is BannerAdPresenter) {
                        ad.controller.setActive(false)
                    }
                }

                for (ad in biddingAdapter.states.values) {
                    if (ad is BannerAdPresenter) {
                        ad.controller.setActive(false)
                    }
                }

                // Removing the cache entry means the next visit to this network builds a fresh
                // holder and registers new receivers.
                NetworkStateHolder.instances.remove(stateHolder.networkName)

                val callback = stateHolder.callback
                EventBus.unregisterReceiver(33, callback)
                EventBus.unregisterReceiver(34, callback)
                EventBus.unregisterReceiver(35, callback)

                EventBus.unregisterReceiver(8, state.observer)

                val instancesLoader = stateHolder.instancesLoader
                // The placements listener is removed only when an application context is
                // available. Otherwise it stays registered.
                if (ServiceLocator.dependencies.contextReference().applicationContext != null) {
                    ServiceLocator.placementsHandler().removePlacementsListener(instancesLoader.placementsListener)
                }

                this.networkState = null
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
