/*
 * Lists dVPN nodes that match a search query and a set of filters, pages through the results with
 * infinite scroll, and sends a tapped node either to connection or to payment. The filters live in
 * a shared SearchFilterViewModel, which is seeded from the navigation args in onCreate. loadNodes
 * reads those filters and the SearchView query and asks SearchViewModel for results, and its
 * nodesState LiveData drives every view change through handleNodeStateNew. Later pages come from
 * onLoadMore through the RecyclerView's infinite-load listener, which is attached once the list
 * has items and detached on the last page. When the filter screen leaves APPLY_FILTER_KEY on this
 * back stack entry, the list reloads on resume.
 */
package co.talrilio.dvpn.features.nodes.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.extension.createDisconnectAlert
import co.talrilio.dvpn.core.extension.observe
import co.talrilio.dvpn.core.platform.BaseFragment
import co.talrilio.dvpn.core.platform.util.APPLY_FILTER_KEY
import co.talrilio.dvpn.core.platform.util.debounce
import co.talrilio.dvpn.core.platform.util.generateTokensToUDVPN
import co.talrilio.dvpn.core.platform.view.AdapterItemModel
import co.talrilio.dvpn.core.platform.view.OnInfiniteLoadListener
import co.talrilio.dvpn.core.platform.widget.MiddleDividerItemDecoration
import co.talrilio.dvpn.databinding.FragmentNodeSearchBinding
import co.talrilio.dvpn.domain.core.extension.isNotNullOrEmpty
import co.talrilio.dvpn.domain.features.solar.model.DvpnNodeData
import co.talrilio.dvpn.features.home.IsNodeConnectedViewModel
import co.talrilio.dvpn.features.home.SelectedNodeViewModel
import co.talrilio.dvpn.features.nodes.adapter.NodesAdapter
import co.talrilio.dvpn.features.nodes.model.NodeModel
import co.talrilio.dvpn.features.nodes.state.NodesState
import co.talrilio.dvpn.features.payment.PaymentFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchFragment : BaseFragment(), OnInfiniteLoadListener {

    private var _binding: FragmentNodeSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: NodesAdapter
    // The last page appended, so that the same page replayed to a recreated view is not added twice.
    private var appendedPage: NodesState.Page? = null
    private val args: SearchFragmentArgs by navArgs()
    /**
     * Set only after the search menu item is clicked, so until then loadNodes sends no query.
     */
    private var searchView: SearchView? = null
    lateinit var onQueryTextListener: SearchView.OnQueryTextListener
    private val searchViewModel: SearchViewModel by sharedViewModel()
    private val searchFilterViewModel: SearchFilterViewModel by sharedViewModel()
    private val selectedNodeViewModel: SelectedNodeViewModel by sharedViewModel()
    private val isNodeConnectedViewModel: IsNodeConnectedViewModel by inject()

    /**
     * The cast means any item that is not a NodeModel would throw a ClassCastException here.
     */
    private val onNodeItemClick = { nodeModel: AdapterItemModel ->
        handleOnNodeItemClick(nodeModel = nodeModel as NodeModel)
    }
    /**
     * Long clicks are accepted but do nothing.
     */
    private val onNodeItemLongClick = { adapterItemModel: AdapterItemModel ->
        Unit
    }
    private val onRetryClickListener = View.OnClickListener {
        loadNodes()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentNodeSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The args are copied before the first loadNodes so that the opening request already uses
        // them; this runs before any view exists, and the result reaches the view later through
        // nodesState.
        searchFilterViewModel.continentCodeFilter = args.continentCode
        searchFilterViewModel.countryCodeFilter = args.countryCode
        observe(observable = isNodeConnectedViewModel.isNodeConnected, observer = ::isNodeConnected)
        loadNodes()
    }

    /**
     * Reacts to the check started in handleOnNodeItemClick. If a node is already connected, an
     * alert lets the user go back to home or restore the previous selection; otherwise it returns
     * straight to home.
     */
    internal fun isNodeConnected(isConnected: Boolean) {
        if (isConnected) {
            createDisconnectAlert(
                requireContext(),
                disconnectAction = {
                    findNavController().popBackStack(R.id.homeFragment, false)
                },
                restoreSelectedNode = {
                    selectedNodeViewModel.restoreSelectedNode()
                }
            )
        } else {
            findNavController().popBackStack(R.id.homeFragment, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // Tied to the view lifecycle, so a recreated view gets the latest state replayed, which is
        // why handlePaging checks appendedPage.
        searchViewModel.nodesState.observe(viewLifecycleOwner, { state ->
            handleNodeStateNew(state)
        })

        // The filter screen reports back through this entry's savedStateHandle. On resume, a
        // non-empty APPLY_FILTER_KEY triggers a reload, and the key is then removed so the next
        // resume does not reload again.
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.searchFragment)
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry.savedStateHandle.contains(APPLY_FILTER_KEY) &&
                isNotNullOrEmpty(navBackStackEntry.savedStateHandle.get<String>(APPLY_FILTER_KEY))
            ) {
                loadNodes()
                navBackStackEntry.savedStateHandle.remove<String>(APPLY_FILTER_KEY)
            }
        }
        navBackStackEntry.lifecycle.addObserver(observer)

        // Without this, each recreated view would leave one more observer on the back stack entry.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry.lifecycle.removeObserver(observer)
            }
        })
    }

    private fun initView() {
        binding.apply {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            toolbar.title = getString(R.string.fragment_search_toolbar_title)
            toolbarMenuItems()

            val dividerItemDecoration = MiddleDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_base)?.let {
                dividerItemDecoration.apply {
                    setDrawable(it)
                }
            }
            rvNodes.addItemDecoration(dividerItemDecoration)

            // Made once per fragment, so a recreated view lists every page loaded so far and pages on
            // from them; past the last page, LastPageError detaches the listener again.
            if (!::adapter.isInitialized) adapter = NodesAdapter(onNodeItemClick, onNodeItemLongClick)
            rvNodes.adapter = adapter
            // A view rebuilt over an adapter that already holds nodes needs the listener back,
            // because handlePaging only attaches it on a first page.
            if (adapter.itemCount > 0) setupInfiniteScrollListener()
        }
    }

    private fun toolbarMenuItems() {
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.action_search) {
                // handleSearch must run first, since it assigns the lateinit onQueryTextListener
                // that the next lines install.
                searchView = menuItem.actionView as SearchView
                handleSearch()
                searchView?.imeOptions = EditorInfo.IME_ACTION_DONE
                searchView?.setOnQueryTextListener(onQueryTextListener)
                return@setOnMenuItemClickListener true
            } else if (menuItem.itemId == R.id.action_filter) {
                // The current filters are passed along so that the filter screen opens with them
                // already chosen.
                val action = SearchFragmentDirections.actionSearchFragmentToSearchFilterFragment(
                    continentCode = searchFilterViewModel.continentCodeFilter,
                    countryCode = searchFilterViewModel.countryCodeFilter
                )
                findNavController().navigate(action)
            }
            false
        }
    }

    private fun handleSearch() {
        // The typed text passed in goes unused; loadNodes reads searchView.query itself. Calls are
        // debounced with a 300 ms wait in the view's lifecycle scope.
        val query: ((String) -> Unit) = debounce(waitMs = 300L, coroutineScope = viewLifecycleOwner.lifecycleScope) { searchQuery ->
            loadNodes()
        }
        onQueryTextListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.trim()?.let {
                    query(newText.trim())
                }
                // Returning false leaves the SearchView's default handling in place.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }
        }
    }

    private fun handleNodeStateNew(state: NodesState) {
        // The progress bar shows only for Loading, and the empty view is hidden for every state
        // before a branch may show it again.
        binding.pbProgress.isVisible = state is NodesState.Loading
        binding.emptyView.root.isVisible = false
        when (state) {
            NodesState.Loading -> {
                binding.rvNodes.isVisible = false
            }
            // The loading row for this state was already added by onLoadMore.
            NodesState.LoadingMore -> {}
            is NodesState.Page -> {
                handlePaging(page = state)
            }
            NodesState.ConnectionError -> {
                handleErrorView()
            }
            NodesState.Error -> {
                handleErrorView()
            }
            // No further pages exist, so the loading row goes and scrolling stops asking for more.
            NodesState.LastPageError -> {
                binding.rvNodes.setLoadingFinished()
                adapter.removeLoadingView()
                binding.rvNodes.removeOnInfiniteLoadListener()
            }
        }
    }

    private fun handlePaging(page: NodesState.Page) {
        // On a first page, an empty result shows the empty view with no scroll listener; a
        // non-empty one fills the adapter and starts paging. For example, 0 nodes leaves rvNodes
        // hidden and emptyView shown.
        if (page.isFirstPage) {
            binding.emptyView.root.isVisible = page.nodes.isEmpty()
            binding.rvNodes.isVisible = page.nodes.isNotEmpty()
            if (page.nodes.isEmpty()) {
                handleEmptyView()
            } else {
                adapter.addAll(list = page.nodes)
                setupInfiniteScrollListener()
            }
        }
        // The identity check skips a page that is replayed to a recreated view, so the same nodes
        // are not appended twice.
        if (!page.isFirstPage) {
            binding.rvNodes.setLoadingFinished()
            adapter.removeLoadingView()
            if (page !== appendedPage) adapter.addMore(list = page.nodes)
            appendedPage = page
        }
        // This check also covers a first page that is already the last one, so no load-more is
        // requested past it.
        if (page.isLastPage) {
            binding.rvNodes.removeOnInfiniteLoadListener()
        }
    }

    private fun handleEmptyView() {
        binding.emptyView.apply {
            ivIcon.setImageResource(R.drawable.ic_search_empty)
            tvTitle.text = getString(R.string.fragment_nodes_empty_title)
            tvSubtitle.text = getString(R.string.fragment_nodes_empty_subtitle)
            btnAction.isVisible = false
        }
        binding.rvNodes.isVisible = false
        binding.emptyView.root.isVisible = true
    }

    /**
     * Clears any pending loading row before replacing the list with the error view; the retry
     * button reloads with the current filters and query.
     */
    private fun handleErrorView() {
        adapter.removeLoadingView()
        binding.rvNodes.setLoadingFinished()
        binding.emptyView.apply {
            ivIcon.setImageResource(R.drawable.ic_load_nodes_error)
            tvTitle.text = getString(R.string.fragment_nodes_error_title)
            tvSubtitle.text = getString(R.string.fragment_nodes_error_subtitle)
            btnAction.text = getString(R.string.retry)
            btnAction.isVisible = true
            btnAction.setOnClickListener(onRetryClickListener)
        }
        binding.rvNodes.isVisible = false
        binding.emptyView.root.isVisible = true
    }

    private fun setupInfiniteScrollListener() {
        binding.rvNodes.setOnInfiniteLoadListener(this)
    }

    /**
     * The loading row is added before the request so that it shows while the next page loads;
     * handlePaging, LastPageError or handleErrorView removes it.
     */
    override fun onLoadMore() {
        adapter.addLoadingView()
        searchViewModel.loadMoreNodes()
    }

    /**
     * Prices from the filter are converted to Int and then passed through generateTokensToUDVPN. A
     * blank or missing query is sent as null, and any other query is trimmed.
     */
    private fun loadNodes() {
        val query = searchView?.query
        searchViewModel.loadNodes(
            continentCode = searchFilterViewModel.continentCodeFilter,
            countryCode = searchFilterViewModel.countryCodeFilter,
            minPrice = generateTokensToUDVPN(price = searchFilterViewModel.minPriceFilter.toInt()),
            maxPrice = generateTokensToUDVPN(price = searchFilterViewModel.maxPriceFilter.toInt()),
            orderBy = searchFilterViewModel.orderByFilter,
            query = if (query.isNullOrBlank()) {
                null
            } else {
                query.trim().toString()
            }
        )
    }

    private fun handleOnNodeItemClick(nodeModel: NodeModel) {
        val nodeData = DvpnNodeData(
            node = nodeModel.nodeData.node,
            subscription = nodeModel.nodeData.subscription
        )
        // A node with a subscription is selected, and then the connection check runs;
        // isNodeConnected handles its result. A node without one opens payment instead.
        if (nodeModel.nodeData.subscription != null) {
            selectedNodeViewModel.selectNode(nodeData)
            isNodeConnectedViewModel.isNodeConnected(selectedNodeViewModel.lastConnectedNodeType)
        } else {
            openPayment(nodeData = nodeData)
        }
    }

    private fun openPayment(nodeData: DvpnNodeData) {
        selectedNodeViewModel.selectPaymentNode(nodeData)
        // The dialog is tagged with the class name of PaymentFragment.
        PaymentFragment().show(parentFragmentManager, PaymentFragment::class.java.name)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the list lets go of it before the binding is dropped.
        binding.rvNodes.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only when the fragment itself is destroyed, not on view recreation, so the filters
        // survive a rebuilt view but do not outlive this screen in the shared view model.
        searchFilterViewModel.resetFilters()
    }
}
