/*
 * Lists the work logged against a task and opens the log-work screen for a tapped entry. Each task
 * that the shared viewModel's filteredAssetsLive emits produces an activity-scoped
 * TaskEditViewModel. The fragment then collects that model's loadTaskAndLabor, fills each task's
 * completedByName from userDetails and submits the paged data to LoggedWorkAdapter. LiveData
 * delivers emissions only once the view lifecycle is started, which comes after setupRecyclerView
 * has assigned the lateinit adapter. Showing the fragment again through onHiddenChanged points the
 * name filter back at the selected task.
 */
package app.edittask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.map
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.RecyclerListBinding
import app.resources2.StringIds
import app.tasks.ui.SimpleTaskViewModelFactory
import app.ui.BackStackUtils
import app.ui.observeNonNull
import app.workorder2.TaskAction
import fiix.storage.DaoProviders
import fiix.storage.task.FiixTask
import fiix.tech.auth.AuthManager
import fiix.tech.data.interactor.TaskInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LoggedWorkFragment : BaseAssetFragment() {


    private lateinit var loggedWorkAdapter: LoggedWorkAdapter

    private lateinit var logWorkViewModel: TaskEditViewModel
    private var _binding: RecyclerListBinding? = null
    private var laborJob: Job? = null

    private fun initObservers() {
        // The earlier collection is cancelled so that only one flow submits data to the adapter.
        laborJob?.cancel()
        // The job is tied to the view lifecycle, so it also stops when the view is destroyed.
        laborJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            logWorkViewModel.loadTaskAndLabor()
                .collectLatest {
                    loggedWorkAdapter.submitData(
                        it.map { task ->
                            // Resolve the name of the participant who logged the work
                            task.completedByName = logWorkViewModel.userDetails.find {
                                it.participantId == task.completionUserId
                            }?.displayName ?: logWorkViewModel.unknownLabel
                            task
                        }
                    )
                }
        }
        // Loading is flagged right after the launch, without waiting for the first page.
        logWorkViewModel.setLoading(true)
    }

    private val binding: RecyclerListBinding
        get() = _binding!!

    private fun openLogWork(task: FiixTask) {
        // Task state 2 is set before the filter is narrowed to the tapped entry's remoteId and the
        // log-work screen is opened.
        logWorkViewModel.setTaskState(2)
        viewModel.setNameFilter(task.remoteId)
        fragmentNavigator?.openScreen(TaskAction.LOG_WORK.id)
    }

    private fun loadCurrentTask() {
        // Resets task state to 0 and filters on selectedTaskId again.
        logWorkViewModel.setTaskState(0)
        viewModel.setNameFilter(logWorkViewModel.selectedTaskId)
    }

    private fun setupRecyclerView() {
        loggedWorkAdapter = LoggedWorkAdapter(::openLogWork)
        binding.recyclerView.adapter = loggedWorkAdapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

    }

    /**
     * ViewModelProvider returns the instance already stored for the activity, so the factory, and
     * with it model, takes effect only the first time.
     */
    fun createViewModel(model: FiixTask) {
                    activity?.let {
                        val factory = SimpleTaskViewModelFactory(
                            it.application,
                            taskInteractor = TaskInteractor(
                                requireContext(),
                                taskDao = DaoProviders.provideTaskRepository(context),
                                taskDaoSecondary = DaoProviders.provideTaskInMemoryRepository(
                                    context
                                ),
                                activeUserId = (AuthManager.getUserId(requireContext()))
                            ),
                            task = model,
                            participantDao = DaoProviders.provideParticipantRepository(context)
                        )
                        logWorkViewModel =
                            ViewModelProvider(it, factory).get(TaskEditViewModel::class.java)
                    }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected would not be called.
        setHasOptionsMenu(true)
        setShouldRemoveAndPop(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RecyclerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onHiddenChanged fires only on hide and show, not on first display, which is why
        // onViewCreated also sets the title.
        if (!hidden) {
            toolbarListener?.setTitle(getString(StringIds.loggedWorkTitle))
            loadCurrentTask()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            BackStackUtils.popBackStack(parentFragmentManager)
        }
        // Every item is reported as handled, including ones other than home.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The save action inherited from the base fragment is disabled and hidden on this screen.
        saveItem?.isEnabled = false
        saveItem?.isVisible = false

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarListener?.setTitle(getString(StringIds.loggedWorkTitle))
        // Each non-null emission creates the view model and starts a fresh collection, replacing
        // the previous one.
        viewModel.filteredAssetsLive.observeNonNull(viewLifecycleOwner) {
                it?.let {
                    createViewModel(it)
                    initObservers()
                }
        }
        setupRecyclerView()
    }
}
