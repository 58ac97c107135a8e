/*
 * Shows one country's stealth nodes page by page, taking the country code and name from navigation
 * arguments. Users can search the list, long-press a node to favourite or unfavourite it, and pick
 * a node or a random one to connect to. onViewCreated builds a new adapter, requests the first
 * page and observes page states. handlePaging fills the adapter, and the infinite-load listener
 * calls onLoadMore for more pages until the last page detaches it. Picking a node stores it in the
 * shared SelectedNodeViewModel and asks IsNodeConnectedViewModel whether a node is connected; the
 * answer, observed from onCreate, either shows a disconnect alert or returns to home.
 */
package co.talrilio.dvpn.features.stealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.createDisconnectAlert
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.platform.BaseActivity
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.core.platform.view.AdapterItemModel
import co.talrilio.dvpn.core.platform.view.OnInfiniteLoadListener
import co.talrilio.dvpn.core.platform.widget.MiddleDividerItemDecoration
import co.talrilio.dvpn.databinding.FragmentStealthListBinding
import co.talrilio.dvpn.features.home.IsNodeConnectedViewModel
import co.talrilio.dvpn.features.home.SelectedNodeViewModel
import co.talrilio.dvpn.features.stealth.adapter.StealthNodesAdapter
import co.talrilio.dvpn.features.stealth.model.StealthNodeModel
import co.talrilio.dvpn.features.stealth.state.FavouriteStealthNodeState
import co.talrilio.dvpn.features.stealth.state.StealthNodesState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shows the list of stealth nodes in country.
 */
class StealthNodesFragment : BaseFragment(), OnInfiniteLoadListener, BaseActivity.BottomNavListener {

    /**
     * Set in onCreateView, so the binding getter throws a NullPointerException if it is read
     * before the view exists.
     */
    private var _binding: FragmentStealthListBinding? = null
    private val binding: FragmentStealthListBinding get() = _binding!!

    /**
     * countryCode drives every page request and the retry; countryName is used only in the toolbar
     * title.
     */
    private val args: StealthNodesFragmentArgs by navArgs()

    private val stealthNodesViewModel: StealthNodesViewModel by inject()
    /**
     * sharedViewModel returns the activity-scoped instance, so this and SelectedNodeViewModel are
     * the same objects other fragments of the activity see.
     */
    private val stealthFavouritesViewModel: StealthFavouritesViewModel by sharedViewModel()
    private val selectedNodeViewModel: SelectedNodeViewModel by sharedViewModel()
    private val isNodeConnectedViewModel: IsNodeConnectedViewModel by inject()

    private var searchView: SearchView? = null
    private var nodeOptionsDialog: AlertDialog? = null
    private lateinit var adapter: StealthNodesAdapter

    /**
     * dvpnNodes moves to node selection; stealthNodes acts as back; any other id is ignored.
     */
    override fun onItemSelected(menuId: Int) {
        when (menuId) {
            R.id.dvpnNodes -> {
                findNavController().navigate(
                    StealthNodesFragmentDirections.actionStealthNodesFragmentToNodeSelectionFragment()
                )
            }

            R.id.stealthNodes -> {
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStealthListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, so it is set up once per fragment instance rather than each time
        // the view is recreated.
        observe(isNodeConnectedViewModel.isNodeConnected, ::isNodeConnected)
    }

    /**
     * If a node is already connected, the user confirms disconnecting before returning home.
     * Cancelling restores the previous selection, because the click handlers call selectNode
     * before this check. popBackStack with inclusive false keeps homeFragment as the visible
     * destination.
     */
    private fun isNodeConnected(isNodeConnected: Boolean) {
        if (isNodeConnected) {
            requireContext().createDisconnectAlert(
                onConfirm = {
                    findNavController().popBackStack(R.id.homeFragment, false)
                },
                onCancel = { selectedNodeViewModel.restoreSelectedNode() },
            )
        } else {
            findNavController().popBackStack(R.id.homeFragment, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        /**
         * Trigger loading initial page each time the view is created, as its new adapter starts empty.
         */
        stealthNodesViewModel.loadStealthNodes(args.countryCode)

        stealthNodesViewModel.stealthNodesState.observe(viewLifecycleOwner) { stealthNodesState ->
            handleStealthNodeState(stealthNodesState)
        }

        stealthFavouritesViewModel.favouriteStealthNodeState.observe(viewLifecycleOwner) { state ->
            handleFavouriteNodeState(state)
        }

        stealthFavouritesViewModel.unfavouriteStealthNodeState.observe(viewLifecycleOwner) { state ->
            handleUnfavouriteNodeState(state)
        }
    }

    private fun handleStealthNodeState(stealthNodesState: StealthNodesState) {
        // The progress bar covers only the first-page Loading state; LoadingMore relies on the
        // adapter's loading row added in onLoadMore. The empty view is hidden on every state and
        // shown again only by branches that need it.
        binding.pbProgress.isVisible = stealthNodesState is StealthNodesState.Loading
        binding.emptyView.root.isVisible = false

        when (stealthNodesState) {
            is StealthNodesState.Page -> handlePaging(stealthNodesState)
            StealthNodesState.Loading -> Unit
            StealthNodesState.LoadingMore -> Unit
            StealthNodesState.ConnectionError -> handleErrorView()
            StealthNodesState.Error -> handleErrorView()
            // Ends paging: it clears the loading flag, drops the loading row and detaches the
            // listener, so onLoadMore is not called again.
            StealthNodesState.LastPageError -> {
                binding.rvList.setLoadingFinished()
                adapter.removeLoadingView()
                binding.rvList.removeOnInfiniteLoadListener()
            }
        }
    }

    /**
     * With 20 nodes on the first page, the list is shown, filled and starts infinite loading. With
     * 0 nodes, the empty view appears and no listener is attached. A first page that is also the
     * last attaches the listener and then removes it at the end of this method.
     */
    private fun handlePaging(page: StealthNodesState.Page) {
        if (page.isFirstPage) {
            binding.emptyView.root.isVisible = page.nodes.isEmpty()
            binding.rvList.isVisible = page.nodes.isNotEmpty()

            if (page.nodes.isEmpty()) {
                handleEmptyView(
                    R.string.fragment_nodes_empty_title,
                    R.string.fragment_nodes_empty_subtitle,
                )
            } else {
                adapter.addAll(page.nodes)
                setupInfiniteScrollListener()
            }
        }

        // The loading row that onLoadMore added must come out before appending, or it would stay
        // between the old and new nodes.
        if (!page.isFirstPage) {
            binding.rvList.setLoadingFinished()
            adapter.removeLoadingView()
            adapter.addMore(page.nodes)
        }

        if (page.isLastPage) {
            binding.rvList.removeOnInfiniteLoadListener()
        }
    }

    /**
     * Used both for a first page with no nodes and for a search filter with no matches. The action
     * button is hidden because neither case offers a retry.
     */
    private fun handleEmptyView(titleRes: Int, subtitleRes: Int) {
        binding.emptyView.ivIcon.setImageResource(R.drawable.ic_search_empty)
        binding.emptyView.tvTitle.text = getString(titleRes)
        binding.emptyView.tvSubtitle.text = getString(subtitleRes)
        binding.emptyView.btnAction.isGone = true
        binding.rvList.isGone = true
        binding.emptyView.root.isVisible = true
    }

    /**
     * If no nodes are shown, a full error screen with a retry button replaces the list. Otherwise
     * the loaded nodes stay and only a toast appears. Clearing the loading flag either way lets a
     * later scroll request the next page again.
     */
    private fun handleErrorView() {
        adapter.removeLoadingView()
        binding.rvList.setLoadingFinished()

        if (adapter.itemCount == 0) {
            binding.emptyView.ivIcon.setImageResource(R.drawable.ic_load_nodes_error)
            binding.emptyView.tvTitle.text = getString(R.string.fragment_nodes_error_title)
            binding.emptyView.tvSubtitle.text = getString(R.string.fragment_nodes_error_subtitle)
            binding.emptyView.btnAction.text = getString(R.string.retry)
            binding.emptyView.btnAction.isVisible = true
            binding.emptyView.btnAction.setOnClickListener(onRetryClickListener)
            binding.rvList.isGone = true
            binding.emptyView.root.isVisible = true
        } else {
            toast(R.string.fragment_nodes_error)
        }
    }

    /**
     * Registers this fragment as bottom navigation listener of the [BaseActivity].
     *
     */
    override fun onStart() {
        super.onStart()
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        // Registering here and clearing in onStop means only a started fragment receives bottom
        // navigation events.
        activity?.let { (it as BaseActivity).setBottomNavListener(this) }
    }

    /**
     * Removes the bottom navigation listener from the [BaseActivity].
     *
     */
    override fun onStop() {
        activity?.let { (it as BaseActivity).setBottomNavListener(null) }
        super.onStop()
    }

    /**
     * Initialize view: add toolbar / menu. Setups the node list divider, click listeners
     * and adapter.
     *
     */
    private fun initView() = with(binding) {
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        toolbar.title = getString(R.string.fragment_stealth_nodes, args.countryName)
        toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_arrow)

        toolbarMenuItems()

        binding.rvList.addItemDecoration(
            MiddleDividerItemDecoration(requireContext(), RecyclerView.VERTICAL).apply {
                ContextCompat.getDrawable(requireContext(), R.drawable.divider_base)?.let {
                    setDrawable(it)
                }
            }
        )

        // The adapter is rebuilt on each view creation. The data observer lets filter results
        // toggle between the list and the empty search view.
        adapter = StealthNodesAdapter(
            onStealthNodeItemClick,
            onStealthNodeItemLongClick,
            onQuickConnectClick,
        ).apply {
            registerAdapterDataObserver(adapterDataSetObserver)
        }

        binding.rvList.adapter = adapter
    }

    /**
     * Setups toolbar with menu item functionality.
     *
     */
    private fun toolbarMenuItems() {
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_search -> {
                    // The SearchView is configured on each click of the search item. Opening
                    // search detaches infinite loading so filtered results cannot trigger page
                    // loads, and closing it reattaches loading. Returning true from the close
                    // listener tells SearchView to skip its default clearing and collapsing.
                    searchView = (menuItem.actionView as SearchView).apply {
                        imeOptions = EditorInfo.IME_ACTION_DONE

                        setOnQueryTextListener(onQueryTextListener)
                        setOnSearchClickListener {
                            binding.rvList.removeOnInfiniteLoadListener()
                        }
                        setOnCloseListener {
                            setupInfiniteScrollListener()
                            true
                        }

                        // Lets the expanded search field use the full toolbar width instead of the
                        // default maximum.
                        maxWidth = Int.MAX_VALUE
                    }

                }
            }
            // Every menu click is reported as handled, including ids with no branch.
            true
        }
    }

    /**
     * Shows dialog at which user can favourite or unfavourite the specified node.
     *
     */
    private fun openFavouriteDialog(stealthNodeModel: StealthNodeModel) {
        // Returns early if the fragment is detached or a dialog is already showing, so repeated
        // long presses cannot stack dialogs.
        if (activity == null || (nodeOptionsDialog != null) && (nodeOptionsDialog!!.isShowing)) {
            return
        }

        val isFavourite = stealthNodeModel.isFavourite
        val dialogItems = if (isFavourite) {
            R.array.unfavourite_node_options
        } else {
            R.array.favourite_node_options
        }

        nodeOptionsDialog = AlertDialog.Builder(requireContext())
            .setItems(dialogItems) { _, which ->
                if (which == 0) {
                    showProgress()
                    if (isFavourite) {
                        stealthFavouritesViewModel.unfavouriteStealthNode(stealthNodeModel)
                    } else {
                        stealthFavouritesViewModel.favouriteStealthNode(stealthNodeModel)
                    }
                }

            }
            .create()

        nodeOptionsDialog?.show()
    }

    /**
     * Shows the empty view when [adapter] has no items.
     *
     */
    private val adapterDataSetObserver = object : RecyclerView.AdapterDataObserver() {
        // Only onChanged is overridden, so item-range notifications do not toggle the empty view.
        // When a filter leaves zero items, the search-specific empty texts are shown.
        override fun onChanged() {
            super.onChanged()

            val empty = adapter.itemCount == 0
            binding.emptyView.root.isVisible = empty
            binding.rvList.isVisible = !empty
            if (empty) {
                handleEmptyView(
                    R.string.fragment_stealth_empty_search_view_title,
                    R.string.fragment_stealth_empty_search_view_subtitle
                )
            }
        }
    }

    /**
     * Filters [adapter] items by the [SearchView] query.
     *
     */
    private val onQueryTextListener = object : SearchView.OnQueryTextListener {
        // Filtering on both submit and each text change keeps the list in step with typing.
        // Returning false leaves SearchView's own handling in place.
        override fun onQueryTextSubmit(query: String?): Boolean {
            adapter.filter.filter(query)
            return false
        }

        override fun onQueryTextChange(query: String?): Boolean {
            adapter.filter.filter(query)
            return false
        }
    }

    /**
     * Retries the first page for the same country.
     */
    private val onRetryClickListener = View.OnClickListener {
        stealthNodesViewModel.loadStealthNodes(args.countryCode)
    }

    /**
     * Items that are not StealthNodeModel are ignored. The node is selected first, then the
     * connection check runs, and its result reaches isNodeConnected.
     */
    private val onStealthNodeItemClick: (AdapterItemModel) -> Unit = { item ->
        when (item) {
            is StealthNodeModel -> {
                selectedNodeViewModel.selectNode(item.nodeData)
                isNodeConnectedViewModel.isNodeConnected(selectedNodeViewModel.lastConnectedNodeType)
            }
        }
    }

    /**
     * The cast throws ClassCastException for any item that is not a StealthNodeModel.
     */
    private val onStealthNodeItemLongClick: (AdapterItemModel) -> Unit = { node ->
        openFavouriteDialog(node as StealthNodeModel)
    }

    /**
     * Does nothing when the adapter is empty; otherwise it picks a random node and runs the same
     * connection check as a normal click.
     */
    private val onQuickConnectClick: () -> Unit = {
        if (adapter.itemCount != 0) {
            selectedNodeViewModel.selectNode(adapter.getRandomStealthNode().nodeData)
            isNodeConnectedViewModel.isNodeConnected(selectedNodeViewModel.lastConnectedNodeType)
        }
    }

    /**
     * Called only while [SearchView] is not opened.
     *
     */
    override fun onLoadMore() {
        // The loading row is added before the request and stays until a page, an error or
        // LastPageError removes it.
        adapter.addLoadingView()
        stealthNodesViewModel.loadMoreStealthNodes()
    }

    /**
     * Shows unfavourite results from [FavouriteStealthNodeState].
     *
     */
    private fun handleUnfavouriteNodeState(state: FavouriteStealthNodeState) {
        // Progress is hidden whatever the outcome. On success, the returned model replaces its row
        // so the favourite mark changes.
        hideProgress()
        when (state) {
            FavouriteStealthNodeState.Failure ->
                toast(getString(R.string.unfavourite_failure))

            is FavouriteStealthNodeState.Success -> {
                adapter.update(state.stealthNodeModel)

                toast(getString(R.string.unfavourite_success))
            }
        }
    }

    /**
     * Shows favourite results from [FavouriteStealthNodeState].
     *
     */
    private fun handleFavouriteNodeState(state: FavouriteStealthNodeState) {
        // Mirrors handleUnfavouriteNodeState, but for the favourite request and its messages.
        hideProgress()
        when (state) {
            FavouriteStealthNodeState.Failure ->
                toast(getString(R.string.favourite_failure))

            is FavouriteStealthNodeState.Success -> {
                adapter.update(state.stealthNodeModel)

                toast(getString(R.string.favourite_success))
            }
        }
    }

    private fun setupInfiniteScrollListener() {
        // The fragment itself is the listener. It is attached after a non-empty first page and
        // again when search closes.
        binding.rvList.setOnInfiniteLoadListener(this)
    }
}
