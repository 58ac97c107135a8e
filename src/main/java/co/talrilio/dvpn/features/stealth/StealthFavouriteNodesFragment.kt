/*
 * Shows the user's favourite stealth nodes in a paged, searchable list. From it the user can pick
 * a node to connect, quick-connect to a random one, or remove a node from favourites. Page states
 * from the injected list view model go through handleStealthNodeState, which fills the adapter and
 * attaches the infinite-scroll listener; onLoadMore adds a loading row and requests the next page.
 * The search expand and collapse callbacks set isSearchViewExpanded, and the adapter data observer
 * reads it to choose the empty message. Expanding search also detaches paging so that filtering
 * does not trigger loads.
 */
package co.talrilio.dvpn.features.stealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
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
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StealthFavouriteNodesFragment : BaseFragment(), OnInfiniteLoadListener, BaseActivity.BottomNavListener {
    private var _binding: FragmentStealthListBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so every view access must happen while
     * the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in initView, so any callback or observer that touches it must run after
     * onViewCreated.
     */
    private lateinit var adapter: StealthNodesAdapter
    private var searchView: SearchView? = null
    private var nodeOptionsDialog: AlertDialog? = null

    private val stealthFavouriteNodesViewModel: StealthFavouriteNodesViewModel by inject()
    /**
     * Scoped to the hosting activity, so other fragments of that activity share this instance and
     * its state.
     */
    private val stealthFavouritesViewModel: StealthFavouritesViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    private val selectedNodeViewModel: SelectedNodeViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    private val isNodeConnectedViewModel: IsNodeConnectedViewModel by inject()

    /**
     * Set by the search expand and collapse callbacks. The data observer reads it to choose
     * between the search-empty text and the favourites-empty text.
     */
    private var isSearchViewExpanded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStealthListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Each new view has a new, empty adapter, so the list is loaded again from its first page.
        stealthFavouriteNodesViewModel.loadStealthFavouriteNodes()
        stealthFavouriteNodesViewModel.stealthNodesState.observe(viewLifecycleOwner) {
            handleStealthNodeState(it)
        }
        stealthFavouritesViewModel.unfavouriteStealthNodeState.observe(viewLifecycleOwner) {
            handleUnfavouriteNodeState(it)
        }

        observe(isNodeConnectedViewModel.isNodeConnected, ::isNodeConnected)
    }

    /**
     * Runs for each value observed from isNodeConnected. When a node is connected, the user must
     * confirm the disconnect before returning home, and cancelling restores the previously
     * selected node. Otherwise the fragment pops straight back to homeFragment, which stays on the
     * stack because inclusive is false.
     */
    private fun isNodeConnected(isNodeConnected: Boolean) {
        if (isNodeConnected) {
            requireContext().createDisconnectAlert(
                onConfirm = {
                    findNavController().popBackStack(R.id.homeFragment, false)
                },
                onCancel = { selectedNodeViewModel.restoreSelectedNode() })
        } else {
            findNavController().popBackStack(R.id.homeFragment, false)
        }
    }

    private fun initView() {
        with(binding) {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            toolbar.title = getString(R.string.fragment_stealth_countries)
            toolbar.navigationIcon = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_back_arrow
            )

            toolbarMenuItems()

            val dividerItemDecoration =
                MiddleDividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.divider_base
            )?.let { dividerItemDecoration.setDrawable(it) }
            rvList.addItemDecoration(dividerItemDecoration)

            // The three callbacks are positional, so their order must match the adapter's
            // constructor.
            adapter = StealthNodesAdapter(
                onStealthNodeItemClick,
                onStealthNodeItemLongClick,
                onQuickConnectClick
            )
            // Only onChanged is overridden, so this observer reacts to full dataset-change
            // notifications, such as filter results, and not to item-range notifications.
            adapter.registerAdapterDataObserver(adapterDataSetObserver)

            rvList.adapter = adapter
        }
    }

    /**
     * Both submit and text change filter the adapter, so the list narrows as the user types.
     * Returning false leaves the default handling to the SearchView.
     */
    private val onQueryTextListener: SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                adapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                adapter.filter.filter(newText)
                return false
            }
        }

    private fun toolbarMenuItems() {
        // The expand listener and the SearchView setup are attached when the search item is
        // clicked, not during initView.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_search -> {
                    it.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                        override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                            isSearchViewExpanded = true
                            // Detaching paging while search is open keeps a scroll to the bottom
                            // from requesting more pages into a filtered list.
                            binding.rvList.removeOnInfiniteLoadListener()
                            return true
                        }

                        override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                            isSearchViewExpanded = false
                            handleSearchViewCollapsed()
                            return true
                        }
                    })
                    searchView = it.actionView as SearchView
                    searchView?.imeOptions = EditorInfo.IME_ACTION_DONE
                    searchView?.setOnQueryTextListener(onQueryTextListener)
                    // Int.MAX_VALUE lets the search field take the full width of the toolbar.
                    searchView?.maxWidth = Int.MAX_VALUE
                }
            }
            // Returns true for every menu item, so each click counts as handled.
            true
        }
    }

    private val adapterDataSetObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            // For example, if a filter leaves zero matches while search is open, the search-empty
            // text is shown. With search closed, an empty list shows the favourites-empty text
            // instead.
            val isListEmpty = adapter.itemCount == 0
            with(binding) {
                emptyView.root.visibility = if (isListEmpty) View.VISIBLE else View.GONE
                rvList.visibility = if (isListEmpty) View.GONE else View.VISIBLE

                if (isListEmpty && isSearchViewExpanded) {
                    handleEmptyView(
                        R.string.fragment_stealth_empty_search_view_title,
                        R.string.fragment_stealth_empty_search_view_subtitle
                    )
                } else if (isListEmpty) {
                    handleEmptyView(
                        R.string.fragment_favourites_empty_view_title,
                        R.string.fragment_favourites_empty_view_subtitle
                    )
                }
            }
        }
    }

    /**
     * Items that are not a StealthNodeModel are ignored. The chosen node is stored in the shared
     * selection before the connection check is asked about the last connected node type.
     */
    private val onStealthNodeItemClick: (AdapterItemModel) -> Unit = {
        if (it is StealthNodeModel) {
            selectedNodeViewModel.selectNode(it.nodeData)
            isNodeConnectedViewModel.isNodeConnected(selectedNodeViewModel.lastConnectedNodeType)
        }
    }

    /**
     * The cast throws if a long-clicked item is not a StealthNodeModel.
     */
    private val onStealthNodeItemLongClick: (AdapterItemModel) -> Unit = {
        openUnfavouriteDialog(it as StealthNodeModel)
    }

    private val onQuickConnectClick: () -> Unit = {
        if (adapter.itemCount != 0) {
            selectedNodeViewModel.selectNode(adapter.getRandomStealthNode().nodeData)
            isNodeConnectedViewModel.isNodeConnected(selectedNodeViewModel.lastConnectedNodeType)
        }
    }

    private fun handleStealthNodeState(state: StealthNodesState) {
        // The spinner shows only for Loading. LoadingMore relies on the loading row that
        // onLoadMore adds to the adapter.
        binding.pbProgress.visibility =
            if (state is StealthNodesState.Loading) View.VISIBLE else View.GONE
        // The empty view is hidden on every state. handlePaging and handleErrorView show it again
        // when they need it.
        binding.emptyView.root.visibility = View.GONE

        when (state) {
            StealthNodesState.Loading -> { /* Ignored */
            }
            StealthNodesState.LoadingMore -> { /* Ignored */
            }
            is StealthNodesState.Page -> handlePaging(state)
            StealthNodesState.ConnectionError -> handleErrorView()
            StealthNodesState.Error -> handleErrorView()
            // The spinner is stopped, the loading row removed and paging detached, so no further
            // loads are requested.
            StealthNodesState.LastPageError -> {
                binding.rvList.setLoadingFinished()
                adapter.removeLoadingView()
                binding.rvList.removeOnInfiniteLoadListener()
            }
        }
    }

    private fun handlePaging(state: StealthNodesState.Page) {
        // A first page with 0 nodes shows the favourites-empty message and never attaches the
        // scroll listener, so onLoadMore cannot fire. A non-empty first page fills the adapter and
        // enables infinite scroll.
        if (state.isFirstPage) {
            with(binding) {
                emptyView.root.visibility = if (state.nodes.isEmpty()) View.VISIBLE else View.GONE
                rvList.visibility = if (state.nodes.isNotEmpty()) View.VISIBLE else View.GONE

                if (state.nodes.isEmpty()) {
                    handleEmptyView(
                        R.string.fragment_favourites_empty_view_title,
                        R.string.fragment_favourites_empty_view_subtitle
                    )
                } else {
                    adapter.addAll(state.nodes)
                    setupInfiniteScrollListener()
                }
            }
        }

        // For later pages, the loading state is cleared and the loading row removed before the new
        // nodes are appended after the existing ones.
        if (!state.isFirstPage) {
            binding.rvList.setLoadingFinished()
            adapter.removeLoadingView()
            adapter.addMore(state.nodes)
        }

        // This check also applies to the first page, so a list that fits on a single page detaches
        // the listener right after attaching it.
        if (state.isLastPage) {
            binding.rvList.removeOnInfiniteLoadListener()
        }
    }

    /**
     * Paging is restored only when the adapter still has items after the search closes. An empty
     * adapter shows the favourites-empty message instead.
     */
    private fun handleSearchViewCollapsed() {
        val isListEmpty = adapter.itemCount == 0
        with(binding) {
            emptyView.root.visibility = if (isListEmpty) View.VISIBLE else View.GONE
            rvList.visibility = if (!isListEmpty) View.VISIBLE else View.GONE
            if (!isListEmpty) {
                setupInfiniteScrollListener()
            }

            if (isListEmpty) {
                handleEmptyView(
                    R.string.fragment_favourites_empty_view_title,
                    R.string.fragment_favourites_empty_view_subtitle
                )
            }
        }
    }

    /**
     * The action button is hidden because the error view may have left the retry button visible.
     */
    private fun handleEmptyView(title: Int, subtitle: Int) {
        with(binding.emptyView) {
            ivIcon.setImageResource(R.drawable.ic_favourites_empty)
            tvTitle.text = getString(title)
            tvSubtitle.text = getString(subtitle)

            btnAction.visibility = View.GONE

            binding.rvList.visibility = View.GONE
            binding.emptyView.root.visibility = View.VISIBLE
        }
    }

    /**
     * The loading row is removed before counting, so it is not taken as content. With no items,
     * the full error view with a retry button is shown. With existing items, only a toast appears
     * and the list stays.
     */
    private fun handleErrorView() {
        adapter.removeLoadingView()
        binding.rvList.setLoadingFinished()
        if (adapter.itemCount == 0) {
            with(binding.emptyView) {
                ivIcon.setImageResource(R.drawable.ic_load_nodes_error)

                tvTitle.text = getString(R.string.fragment_nodes_error_title)
                tvSubtitle.text = getString(R.string.fragment_nodes_error_subtitle)

                btnAction.text = getString(R.string.retry)
                btnAction.visibility = View.VISIBLE
                btnAction.setOnClickListener(onRetryClickListener)

                binding.rvList.visibility = View.GONE
                binding.emptyView.root.visibility = View.VISIBLE
            }
        } else {
            toast(R.string.fragment_nodes_error)
        }
    }

    private fun openUnfavouriteDialog(stealthNodeModel: StealthNodeModel) {
        // Returns early while a dialog is already showing, so repeated long-clicks do not stack
        // dialogs. Nothing happens when there is no activity.
        activity?.let { activity ->
            if (nodeOptionsDialog?.isShowing == true) return

            nodeOptionsDialog =
                AlertDialog.Builder(requireContext()).setItems(R.array.unfavourite_node_options)
                { _, which ->
                    when (which) {
                        // Only option index 0 acts. The progress indicator stays until
                        // handleUnfavouriteNodeState calls hideProgress, which it does for both
                        // success and failure.
                        0 -> {
                            showProgress()
                            stealthFavouritesViewModel.unfavouriteStealthNode(stealthNodeModel)
                        }
                    }
                }.create().apply {
                    show()
                }
        }
    }

    private fun handleUnfavouriteNodeState(state: FavouriteStealthNodeState) {
        hideProgress()
        when (state) {
            FavouriteStealthNodeState.Failure ->
                toast(getString(R.string.unfavourite_failure))
            is FavouriteStealthNodeState.Success -> {
                // The node is removed from the adapter only on success. On failure the list is
                // left unchanged.
                adapter.remove(state.stealthNodeModel)
                toast(getString(R.string.unfavourite_success))
            }
        }
    }

    private val onRetryClickListener =
        View.OnClickListener {
            // Retry restarts loading from the first page rather than calling loadMore.
            stealthFavouriteNodesViewModel.loadStealthFavouriteNodes()
        }

    private fun setupInfiniteScrollListener() {
        binding.rvList.setOnInfiniteLoadListener(this)
    }

    /**
     * Called through the listener attached to rvList. The loading row stays until a Page, an error
     * or a LastPageError removes it.
     */
    override fun onLoadMore() {
        adapter.addLoadingView()
        stealthFavouriteNodesViewModel.loadMoreStealthFavouriteNodes()
    }

    /**
     * The stealthNodes tab goes back, and the dvpnNodes tab navigates to node selection through
     * the generated directions.
     */
    override fun onItemSelected(menuId: Int) {
        when (menuId) {
            R.id.stealthNodes -> requireActivity().onBackPressed()
            R.id.dvpnNodes ->
                findNavController().navigate(StealthFavouriteNodesFragmentDirections.actionStealthFavouritesFragmentToNodeSelectionFragment())
        }
    }
}
