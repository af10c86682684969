/*
 * Shows the children of one ExerciseNode as a vertical list of buttons, passing the host's
 * StepListener to ExerciseButtonAdapter so taps reach the activity. The node arrives serialized in
 * the arguments Bundle through newInstance, is read back in onCreate and used in onViewCreated.
 * onAttach requires the host to be a StepListener, and onDetach clears it again.
 */
package de.talnebex.axworkouts.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnebex.axworkouts.R
import de.talnebex.axworkouts.exercise.ExerciseNode
import de.talnebex.axworkouts.ui.adapter.ExerciseButtonAdapter

class ChooseExerciseFragment : Fragment() {

    private lateinit var param1: ExerciseNode
    private var listener: StepListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        val adapter = ExerciseButtonAdapter(context, listener)
        recyclerView.adapter = adapter
        // param1 is lateinit and only set when arguments exist, so a fragment built without
        // newInstance fails here with UninitializedPropertyAccessException.
        adapter.setExercises(param1.children)
        recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host does not implement StepListener, so
        // listener is non-null for as long as the fragment is attached.
        listener = context as? StepListener ?: throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getSerializable(ARG_PARAM1) as ExerciseNode
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_choose_exercise, container, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {

        private val ARG_PARAM1 = "param1"

        /**
         * Puts the node in the arguments rather than a field so it survives fragment recreation,
         * and onCreate reads it back under the same key.
         */
        fun newInstance(param1: ExerciseNode) = ChooseExerciseFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_PARAM1, param1)
            }
        }
    }

}
