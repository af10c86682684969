/*
 * Shows one ladder step: a title, a height line, an optional set counter, a Next button that
 * forwards clicks to the host's StepListener, and an exercise list drawn by LadderExerciseAdapter.
 * The host drives it through the setters once the view exists. onPause copies the shown texts,
 * visibilities and exercise list into the arguments Bundle, and onCreateView reads that Bundle
 * back, so a recreated view looks the same. Views and adapter are lateinit, so calling a setter
 * before onCreateView or onViewCreated throws.
 */
package de.talnebex.axworkouts.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnebex.axworkouts.R
import de.talnebex.axworkouts.exercise.ExerciseNode
import de.talnebex.axworkouts.ui.adapter.LadderExerciseAdapter

class LadderFragment : Fragment() {

    lateinit var content: TextView
    lateinit var title: TextView
    lateinit var sets: TextView
    lateinit var btnNext: Button
    lateinit var adapter: LadderExerciseAdapter
    /**
     * Kept here as well as in the adapter so onPause can save the list and onViewCreated can hand
     * it to a fresh adapter.
     */
    private var exercises: ArrayList<ExerciseNode> = ArrayList()
    private var listener: StepListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerViewLadder)
        adapter = LadderExerciseAdapter(context)
        recyclerView.adapter = adapter
        adapter.setExercises(exercises)
        recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? StepListener ?: throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_ladder, container, false)
        content = v.findViewById(R.id.content)
        title = v.findViewById(R.id.title)
        btnNext = v.findViewById(R.id.btnNext)
        sets = v.findViewById(R.id.tv_sets)

        // Check if we're running in restore mode
        val bundle = this.arguments
        // newInstance sets no arguments, so a Bundle here can only come from onPause and holds
        // every key read below.
        if (bundle != null) {
            content.text = bundle.getString("content")
            title.text = bundle.getString("title")
            // Visibility is stored as the raw View constant (VISIBLE, INVISIBLE or GONE) and
            // applied unchanged.
            btnNext.visibility = bundle.getInt("activated")
            sets.text = bundle.getString("sets")
            // The unchecked cast relies on onPause having stored an ArrayList of ExerciseNode
            // under this key.
            exercises = bundle.getSerializable("exercises") as ArrayList<ExerciseNode>
            sets.visibility = bundle.getInt("setVis")
        }

        btnNext.setOnClickListener { listener?.onNextClicked() }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // Keep the current state in the arguments so onCreateView can restore it
        val bundle = Bundle()
        bundle.putString("content", content.text.toString())
        bundle.putString("title", title.text.toString())
        bundle.putInt("activated", btnNext.visibility)
        bundle.putString("sets", sets.text.toString())
        bundle.putInt("setVis", sets.visibility)
        bundle.putSerializable("exercises", exercises)

        // Replaces the whole arguments Bundle on each pause, so only the latest snapshot is kept.
        this.arguments = bundle
    }

    fun setNextButtonVisible(visible: Boolean) {
        btnNext.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Updates both the saved field and the adapter, so the list shown now is also the list saved
     * on the next pause.
     */
    fun setExercises(list: ArrayList<ExerciseNode>) {
        this.exercises = list
        adapter.setExercises(list)
    }

    fun setContent(value: String) {
        content.text = getString(R.string.ladder_height, value)
    }

    /**
     * For example, setSets(2, 5) formats R.string.sets with 2 and 5 and makes the counter visible.
     * It stays visible until a restore applies a saved visibility.
     */
    fun setSets(current: Int, max: Int) {
        sets.visibility = View.VISIBLE
        sets.text = getString(R.string.sets, current, max)
    }

    fun setTitle(value:String) {
        title.text = value
    }

    companion object {

        fun newInstance() = LadderFragment()
    }
}
