/*
 * Shows a paged list of nodes for the country given in the navigation arguments and lets the user
 * pick one. onCreate asks the activity-scoped list view model for the first page. The view
 * observes nodesState and renders loading, pages, empty and error states into a RecyclerView whose
 * infinite-scroll callback requests more pages. Picking a node with a subscription selects it and
 * asks the connection view model for its state, and the isNodeConnected observer then returns to
 * home, via a disconnect alert when connected. A node without a subscription opens the payment
 * dialog instead. The adapter and appendedPage live as long as the fragment, not the view, so
 * pages already loaded survive view recreation.
 */
package co.talrilio.dvpn.features.nodes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.createDisconnectAlert
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.platform.BaseActivity
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.core.platform.view.AdapterItemModel
import co.talrilio.dvpn.core.platform.view.OnInfiniteLoadListener
import co.talrilio.dvpn.core.platform.widget.MiddleDividerItemDecoration
import co.talrilio.dvpn.databinding.FragmentNodeListBinding
import co.talrilio.dvpn.domain.features.solar.model.DvpnNodeData
import co.talrilio.dvpn.features.home.IsNodeConnectedViewModel
import co.talrilio.dvpn.features.home.SelectedNodeViewModel
import co.talrilio.dvpn.features.nodes.adapter.NodesAdapter
import co.talrilio.dvpn.features.nodes.model.NodeModel
import co.talrilio.dvpn.features.nodes.state.NodesState
import co.talrilio.dvpn.features.payment.PaymentFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Registers itself as the bottom navigation listener only while started, and as the list's
 * infinite-load listener only while more pages may exist.
 */
class NodeListFragment : BaseFragment(), OnInfiniteLoadListener, BaseActivity.BottomNavListener {

    private var _binding: FragmentNodeListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val args: NodeListFragmentArgs by navArgs()

    /**
     * Koin's sharedViewModel scopes both models to the activity, so list state and the current
     * selection outlive this fragment's view.
     */
    private val nodeListViewModel: NodeListViewModel by sharedViewModel()
    private val selectedNodeViewModel: SelectedNodeViewModel by sharedViewModel()
    private val isNodeConnectedViewModel: IsNodeConnectedViewModel by inject()

    private lateinit var adapter: NodesAdapter

    // The last page appended, so that the same page replayed to a recreated view is not added twice.
    private var appendedPage: NodesState.Page? = null

    /**
     * Casts every clicked item to NodeModel, so an adapter item of another type would throw
     * ClassCastException here.
     */
    private val onNodeItemClick: (AdapterItemModel) -> Unit = {
        handleOnNodeItemClick(it as NodeModel)
    }

    // Long clicks are ignored
    private val onNodeItemLongClick: (AdapterItemModel) -> Unit = {
    }

    /**
     * Retry restarts loading from the same continent and country codes.
     */
    private val onRetryClickListener = View.OnClickListener {
        nodeListViewModel.loadNodes(args.continentCode, args.countryCode)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNodeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate rather than per view, so a recreated view does not reload and
        // only receives the current state again.
        observe(isNodeConnectedViewModel.isNodeConnected, ::isNodeConnected)
        nodeListViewModel.loadNodes(args.continentCode, args.countryCode)
    }

    /**
     * When connected, the alert's first callback pops back to home and its second restores the
     * previously selected node. Otherwise it pops straight to home. Passing false keeps home on
     * the back stack.
     */
    fun isNodeConnected(isConnected: Boolean) {
        if (isConnected) {
            requireContext().createDisconnectAlert({
                findNavController().popBackStack(R.id.homeFragment, false)
            }) {
                selectedNodeViewModel.restoreSelectedNode()
            }
        } else {
            findNavController().popBackStack(R.id.homeFragment, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // A null update is ignored; a non-null one replaces the matching row through the adapter.
        nodeListViewModel.updatedNode.observe(viewLifecycleOwner) { nodeModel ->
            if (nodeModel != null) {
                adapter.update(nodeModel)
            }
        }

        nodeListViewModel.nodesState.observe(viewLifecycleOwner) { nodeState ->
            handleNodeStateNew(nodeState)
        }
    }

    /**
     * Paired with onStop, so bottom navigation events reach this fragment only while it is
     * visible.
     */
    override fun onStart() {
        super.onStart()
        (activity as BaseActivity?)?.setBottomNavListener(this)
    }

    override fun onStop() {
        (activity as BaseActivity?)?.setBottomNavListener(null)
        super.onStop()
    }

    /**
     * dvpnNodes goes back to the node selection screen and keeps it on the stack. stealthNodes
     * moves forward to the stealth countries screen.
     */
    override fun onItemSelected(menuId: Int) {
        when (menuId) {
            R.id.dvpnNodes -> {
                findNavController().popBackStack(R.id.nodeSelectionFragment, false)
            }
            R.id.stealthNodes -> {
                val action = NodeListFragmentDirections.actionNodeListFragmentToStealthCountriesFragment()
                findNavController().navigate(action)
            }
        }
    }

    private fun handleNodeStateNew(state: NodesState) {
        // The centred progress bar appears only for the first load. LoadingMore relies on the
        // adapter's loading row added in onLoadMore. The empty view is hidden on every state, and
        // the handlers below show it again when needed.
        binding.pbProgress.visibility = if (state is NodesState.Loading) View.VISIBLE else View.GONE
        binding.emptyView.root.visibility = View.GONE

        when (state) {
            NodesState.Loading,
            NodesState.LoadingMore -> {
                // Progress visibility is already set above
            }
            is NodesState.Page -> handlePaging(state)
            NodesState.ConnectionError -> handleErrorView()
            NodesState.Error -> handleErrorView()
            // Past the last page the spinner and loading row are cleared, and the listener is
            // detached so scrolling stops requesting pages.
            NodesState.LastPageError -> {
                binding.rvNodes.setLoadingFinished()
                adapter.removeLoadingView()
                binding.rvNodes.removeOnInfiniteLoadListener()
            }
            else -> {
            }
        }
    }

    private fun handlePaging(state: NodesState.Page) {
        // A first page attaches the infinite-scroll listener only when it has nodes.
        if (state.isFirstPage) {
            // An empty first page shows the empty view in place of the list.
            binding.emptyView.root.visibility = if (state.nodes.isEmpty()) View.VISIBLE else View.GONE
            binding.rvNodes.visibility = if (state.nodes.isEmpty()) View.GONE else View.VISIBLE

            if (state.nodes.isEmpty()) {
                handleEmptyView()
            } else {
                adapter.addAll(state.nodes)
                setupInfiniteScrollListener()
            }
        }

        // A later page replaces the loading row with its nodes. The identity check skips a page
        // object that was already appended. For example, page 2 is added, the view is recreated,
        // LiveData redelivers that same page 2, state === appendedPage, and nothing is added
        // twice.
        if (!state.isFirstPage) {
            binding.rvNodes.setLoadingFinished()
            adapter.removeLoadingView()
            if (state !== appendedPage) adapter.addMore(state.nodes)
            appendedPage = state
        }

        // Checked after appending, so the final page's nodes still show before paging stops.
        if (state.isLastPage) {
            binding.rvNodes.removeOnInfiniteLoadListener()
        }
    }

    /**
     * No action button here, because an empty result has nothing to retry.
     */
    private fun handleEmptyView() {
        binding.emptyView.ivIcon.setImageResource(R.drawable.ic_search_empty)
        binding.emptyView.tvTitle.text = getString(R.string.fragment_nodes_empty_title)
        binding.emptyView.tvSubtitle.text = getString(R.string.fragment_nodes_empty_subtitle)
        binding.emptyView.btnAction.visibility = View.GONE
        binding.rvNodes.visibility = View.GONE
        binding.emptyView.root.visibility = View.VISIBLE
    }

    /**
     * The loading row is removed before the count check, so the check runs on the list without the
     * row added by onLoadMore. With nothing listed, a full-screen error with a retry button
     * appears. With nodes already shown, they stay and only a toast reports the failure.
     */
    private fun handleErrorView() {
        adapter.removeLoadingView()
        binding.rvNodes.setLoadingFinished()

        if (adapter.itemCount == 0) {
            binding.emptyView.ivIcon.setImageResource(R.drawable.ic_load_nodes_error)
            binding.emptyView.tvTitle.text = getString(R.string.fragment_nodes_error_title)
            binding.emptyView.tvSubtitle.text = getString(R.string.fragment_nodes_error_subtitle)
            binding.emptyView.btnAction.text = getString(R.string.retry)
            binding.emptyView.btnAction.visibility = View.VISIBLE
            binding.emptyView.btnAction.setOnClickListener(onRetryClickListener)
            binding.rvNodes.visibility = View.GONE
            binding.emptyView.root.visibility = View.VISIBLE
        } else {
            toast(R.string.fragment_nodes_error)
        }
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // The toolbar title is a string resource formatted with the country name.
        binding.toolbar.title = getString(R.string.fragment_nodes_toolbar_title_append, args.countryName)

        toolbarMenuItems()

        val dividerItemDecoration =
            MiddleDividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_base)
        // If the divider drawable cannot be resolved, the decoration keeps its own default
        // drawable.
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
        }

        binding.rvNodes.addItemDecoration(dividerItemDecoration)

        // Made once per fragment, so a recreated view lists every page loaded so far and pages on
        // from them; past the last page, LastPageError detaches the listener again.
        if (!::adapter.isInitialized) adapter = NodesAdapter(onNodeItemClick, onNodeItemLongClick)
        binding.rvNodes.adapter = adapter
        if (adapter.itemCount > 0) setupInfiniteScrollListener()
    }

    private fun toolbarMenuItems() {
        binding.toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
            return@setOnMenuItemClickListener when (menuItem.itemId) {
                R.id.menu_done -> {
                    // Reading the selection also clears it, so pressing done again without
                    // choosing a node shows the toast.
                    val selectedItem = nodeListViewModel.getSelectedItemAndClear()

                    if (selectedItem != null) {
                        selectedNodeViewModel.selectNode(selectedItem.nodeData)
                        isNodeConnectedViewModel.isNodeConnected(selectedNodeViewModel.lastConnectedNodeType)

                    } else {
                        Toast.makeText(requireContext(), "Please select a node", Toast.LENGTH_SHORT)
                            .show()
                    }
                    // Returns true to consume the done click. Search returns false after
                    // navigating.
                    true
                }
                R.id.action_search -> {
                    openSearch()
                    false
                }
                else -> false
            }
        }
    }

    private fun handleOnNodeItemClick(node: NodeModel) {
        // A fresh DvpnNodeData is built from the row's node and subscription and handed to either
        // the selection or the payment path.
        val nodeData = DvpnNodeData(node.nodeData.node, node.nodeData.subscription)

        // Only a node that already has a subscription can be selected directly. The others go
        // through payment first.
        if (node.nodeData.subscription != null) {
            selectedNodeViewModel.selectNode(nodeData)
            isNodeConnectedViewModel.isNodeConnected(selectedNodeViewModel.lastConnectedNodeType)
        } else {
            openPayment(nodeData)
        }
    }

    private fun openSearch() {
        val action = NodeListFragmentDirections.actionGlobalSearchFragment(
            args.continentCode,
            args.countryCode
        )

        findNavController().navigate(action)
    }

    private fun openPayment(nodeData: DvpnNodeData) {
        selectedNodeViewModel.selectPaymentNode(nodeData)
        // The payment dialog goes to the parent fragment manager, tagged with its class name. It
        // reads the node set by selectPaymentNode just above.
        PaymentFragment().show(parentFragmentManager, PaymentFragment::class.java.name)
    }

    private fun setupInfiniteScrollListener() {
        binding.rvNodes.setOnInfiniteLoadListener(this)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the list lets go of it before the binding is dropped.
        binding.rvNodes.adapter = null
        // The binding is dropped only after the adapter has been detached, since that step still
        // needs the binding.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list selection is cleared when the fragment itself is destroyed, not when only its
        // view goes away.
        nodeListViewModel.clearSelectedNode()
    }

    /**
     * The loading row is added before the request. The next Page, error or LastPageError state
     * removes it.
     */
    override fun onLoadMore() {
        adapter.addLoadingView()
        nodeListViewModel.loadMoreNodes()
    }
}
