/*
 * Shows the user's subscribed nodes in a list, where a tap selects a node for connection and a
 * long press offers to cancel its subscription. Loading starts in onCreate through the
 * activity-shared SubscribedListViewModel. Once the view exists, the fragment observes the list
 * state, single-node updates and cancel results, and applies them to the RecyclerView adapter and
 * a shared empty/error panel. A tap hands the node to SelectedNodeViewModel and asks
 * IsNodeConnectedViewModel for the connection status, whose answer either returns to home or first
 * shows a disconnect alert.
 */
package co.talrilio.dvpn.features.nodes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.createDisconnectAlert
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.core.platform.view.AdapterItemModel
import co.talrilio.dvpn.core.platform.widget.MiddleDividerItemDecoration
import co.talrilio.dvpn.databinding.FragmentSubscribedNodeListBinding
import co.talrilio.dvpn.domain.features.solar.model.DvpnNodeData
import co.talrilio.dvpn.features.home.IsNodeConnectedViewModel
import co.talrilio.dvpn.features.home.SelectedNodeViewModel
import co.talrilio.dvpn.features.nodes.adapter.NodesAdapter
import co.talrilio.dvpn.features.nodes.helper.ViewPagerItemCallback
import co.talrilio.dvpn.features.nodes.model.SubscriptionModel
import co.talrilio.dvpn.features.nodes.state.CancelSubscriptionState
import co.talrilio.dvpn.features.nodes.state.SubscribedNodesState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SubscribedListFragment : BaseFragment() {

    private var _binding: FragmentSubscribedNodeListBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Koin's sharedViewModel scopes these to the host activity, so their state is shared with
     * other fragments in that activity and outlives this fragment.
     */
    private val subscribedListViewModel by sharedViewModel<SubscribedListViewModel>()
    private val selectedNodeViewModel by sharedViewModel<SelectedNodeViewModel>()
    private val isNodeConnectedViewModel by inject<IsNodeConnectedViewModel>()

    /**
     * Assigned only in initView, so every handler that touches it must run after onViewCreated.
     */
    private lateinit var adapter: NodesAdapter

    private var nodeOptionsDialog: AlertDialog? = null
    private var viewPagerItemCallback: ViewPagerItemCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSubscribedNodeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parent is checked as NodeSelectionFragment but stored as ViewPagerItemCallback;
        // under any other parent the callback stays null and the empty-state button does nothing.
        if (parentFragment is NodeSelectionFragment) {
            viewPagerItemCallback = parentFragment as ViewPagerItemCallback
        }

        // Registered in onCreate rather than on the view; its answer arrives after a node tap
        // requests the connection check.
        observe(isNodeConnectedViewModel.isNodeConnected, ::isNodeConnected)

        // Loading begins before the view exists; the state is rendered once the nodesState
        // observer is attached in onViewCreated.
        subscribedListViewModel.loadSubscribedNodes()
    }

    /**
     * When connected, the alert's first action returns to home and the second restores the
     * previous selection. Otherwise it returns to home directly. Passing false keeps homeFragment
     * itself on the back stack.
     */
    private fun isNodeConnected(isConnected: Boolean) {
        if (isConnected)
            requireContext().createDisconnectAlert(
                { findNavController().popBackStack(R.id.homeFragment, false) },
                { selectedNodeViewModel.restoreSelectedNode() }
            )
        else findNavController().popBackStack(R.id.homeFragment, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        subscribedListViewModel.nodesState.observe(viewLifecycleOwner) { handleSubscriptionState(it) }
        // Null emissions are ignored; a non-null model is passed to the adapter to update that
        // single item.
        subscribedListViewModel.updatedNode.observe(viewLifecycleOwner) {
            it?.let { subscriptionModel ->
                adapter.update(
                    subscriptionModel
                )
            }
        }
        subscribedListViewModel.cancelSubscription.observe(
            viewLifecycleOwner,
            ::handleCancelSubscription
        )
    }

    private fun handleCancelSubscription(state: CancelSubscriptionState) {
        // Runs for every state because openNodeOptions showed the progress before sending the
        // request.
        hideProgress()
        if (state == CancelSubscriptionState.Failure) {
            Toast.makeText(
                requireContext(),
                getString(R.string.cancel_subscription_failure),
                Toast.LENGTH_SHORT
            ).show()
        } else if (state is CancelSubscriptionState.Success) {
            adapter.remove(state.subscriptionModel)
            // Cancelling the last remaining subscription switches the screen to the empty panel.
            if (adapter.itemCount == 0) handleEmptyView()
            Toast.makeText(
                requireContext(),
                getString(R.string.cancel_subscription_success),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun initView() {
        with(binding.rvNodes) {
            layoutManager = LinearLayoutManager(requireContext())
            // Adds a divider between rows; the drawable is only set when divider_base resolves, so
            // a null lookup leaves the decoration's default.
            MiddleDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
                .also {
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.divider_base
                    )?.let { drawable ->
                        it.setDrawable(
                            drawable
                        )
                    }
                }
                .also { addItemDecoration(it) }

            // Inside with(rvNodes), a bare `adapter` is the RecyclerView's property, so the
            // qualified this is needed to set the fragment's field. Both end up holding the same
            // instance.
            this@SubscribedListFragment.adapter = NodesAdapter(onNodeItemClick, onNodeItemLongClick)
            adapter = this@SubscribedListFragment.adapter
        }
    }

    private val onNodeItemClick: (AdapterItemModel) -> Unit = { adapterModel ->
        (adapterModel as SubscriptionModel).apply {
            // Throws if the subscription carries no node.
            val node = subscribedData.node!!
            val subscription = subscribedData.subscription
            val nodeData = DvpnNodeData(node, subscription)

            selectedNodeViewModel.selectNode(nodeData)

            // The result is delivered through isNodeConnected, which navigates or shows the
            // disconnect alert.
            isNodeConnectedViewModel.isNodeConnected(selectedNodeViewModel.lastConnectedNodeType)
        }
    }

    private val onNodeItemLongClick: (AdapterItemModel) -> Unit = { adapterModel ->
        openNodeOptions(adapterModel as SubscriptionModel)
    }

    private fun openNodeOptions(subscriptionModel: SubscriptionModel) {
        if (activity == null)
            return

        // Stops repeated long presses from stacking several option dialogs.
        if (nodeOptionsDialog != null && nodeOptionsDialog?.isShowing == true)
            return

        nodeOptionsDialog = AlertDialog.Builder(requireContext())
            .setItems(R.array.node_options) { _, item ->
                if (item == 0) { //cancel
                    // Only index 0 of node_options is handled. The progress shown here is hidden
                    // in handleCancelSubscription on both success and failure.
                    showProgress()
                    subscribedListViewModel.cancelNodeSubscription(subscriptionModel)
                }
            }
            .create()

        nodeOptionsDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dismisses the dialog and drops the reference, so neither outlives the fragment.
        nodeOptionsDialog?.dismiss()
        nodeOptionsDialog = null
    }

    private fun handleSubscriptionState(state: SubscribedNodesState) {
        with(binding) {
            pbProgress.isVisible = state is SubscribedNodesState.Loading
            // Each state starts with the panel hidden, so a stale empty or error panel disappears;
            // the Page and error branches show it again when needed.
            emptyView.root.isVisible = false

            when (state) {
                SubscribedNodesState.Loading, SubscribedNodesState.LoadingMore -> {
                    //no-op
                }
                is SubscribedNodesState.Page -> {
                    // For example, a page with 0 nodes shows the panel and hides the list, while a
                    // page with 3 nodes does the reverse.
                    emptyView.root.isVisible = state.nodes.isEmpty()
                    rvNodes.isVisible = state.nodes.isNotEmpty()

                    if (state.nodes.isEmpty()) {
                        handleEmptyView()
                    } else {
                        // Each load replaces the whole list.
                        adapter.addAll(state.nodes)
                    }
                }
                // Both error kinds share one view: a full error panel if the list is empty,
                // otherwise a toast.
                SubscribedNodesState.ConnectionError -> handleErrorView()
                SubscribedNodesState.Error -> handleErrorView()
                // Ignored, so the items already loaded stay on screen.
                SubscribedNodesState.LastPageError -> {
                    //no-op
                }
            }
        }
    }

    private fun handleEmptyView() {
        with(binding) {
            emptyView.ivIcon.setImageResource(R.drawable.ic_search_empty)
            emptyView.tvTitle.text = getString(R.string.fragment_subscriptions_empty_title)
            emptyView.tvSubtitle.text = getString(R.string.fragment_subscriptions_empty_subtitle)
            emptyView.btnAction.text = getString(R.string.fragment_subscriptions_empty_button)
            emptyView.btnAction.setOnClickListener(onSelectDvpnNodeListener)
            emptyView.btnAction.isVisible = true

            rvNodes.isVisible = false
            emptyView.root.isVisible = true
        }
    }

    private val onSelectDvpnNodeListener = View.OnClickListener {
        // Switches the parent pager to page index 1.
        viewPagerItemCallback?.changeCurrentItem(1)
    }

    private fun handleErrorView() {
        // The loading row is removed before itemCount is read, so the emptiness check counts only
        // what remains after that removal.
        adapter.removeLoadingView()

        // With 0 items, the error panel with a retry button replaces the list. With any items, the
        // list stays and only a toast is shown.
        if (adapter.itemCount == 0) {
            with(binding) {
                emptyView.ivIcon.setImageResource(R.drawable.ic_load_nodes_error)
                emptyView.tvTitle.text = getString(R.string.fragment_subscriptions_error_title)
                emptyView.tvSubtitle.text = getString(R.string.fragment_subscriptions_error_subtitle)
                emptyView.btnAction.text = getString(R.string.retry)
                emptyView.btnAction.isVisible = true
                emptyView.btnAction.setOnClickListener(onRetryClickListener)

                rvNodes.isVisible = false
                emptyView.root.isVisible = true
            }
        } else {
            toast(R.string.fragment_nodes_error)
        }
    }

    private val onRetryClickListener = View.OnClickListener {
        // Retry repeats the same load that onCreate started, and its result arrives through the
        // nodesState observer.
        subscribedListViewModel.loadSubscribedNodes()
    }
}
