/*
 * Shows the game's categories from the local database in a three-column grid and, when one is
 * tapped, opens a dialog that settles a score and navigates to the play screen. onViewCreated
 * reads the game type from the host activity's intent and, outside friendly games, the proverb
 * flag from the fragment arguments; it then calls setUI, which subscribes to the category
 * repository. Each emission replaces the shared companion categoryList, and the dialog later
 * indexes that list by adapter position. The dialog writes the chosen score into the score field,
 * and the continue handler puts it in the navigation bundle.
 */
package com.welrevex.adabazi.ui.game.category

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.CategoryDB
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.data.repository.local.CategoryRepo
import com.welrevex.adabazi.databinding.DialogCategoryBinding
import com.welrevex.adabazi.databinding.FragmentCategoryBinding
import com.welrevex.adabazi.ui.AdapterClickListener
import com.welrevex.adabazi.utils.Events
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

class CategoryFragment : Fragment(), AdapterClickListener {
    private lateinit var binding: FragmentCategoryBinding
    private lateinit var contentDatabase: ContentDatabase
    /**
     * Lazy because contentDatabase is only assigned in onViewCreated, before setUI first reads
     * this property.
     */
    private val categoryRepo: CategoryRepo by lazy { CategoryRepo(contentDatabase) }
    private lateinit var preferences: Preferences
    private var gameType = "Adabazi"
    private var friendlyState = false
    private var proverbState = false
    /**
     * Holds the score for the open dialog. It is 0 when the category has no fixed score and the
     * player must pick 1, 2 or 3.
     */
    private var score = 0
    private val compositeDisposable = CompositeDisposable()

    companion object {
        // Lives in the companion, so every instance of this fragment shares it and it outlives the
        // view. Each repository emission assigns a new list here.
        var categoryList = mutableListOf<CategoryDB>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentDatabase = ContentDatabase.getDatabase(requireContext())
        preferences = Preferences.getInstance(requireContext())
        // Throws if there is no activity, no extras or no "game_type" string.
        gameType = activity?.intent?.extras?.getString("game_type")!!
        friendlyState = gameType == "Friendly"
        if (!friendlyState) {
            // requireArguments throws if the fragment was opened without arguments. In friendly
            // games this stays false, and friendlyState drives the filtering instead.
            proverbState = requireArguments().getBoolean("proverb_state")
        }
        setUI(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        System.gc()
        // Clearing drops the category subscription, so it no longer writes to categoryList or the
        // adapter once the view is gone. The container stays usable for a view that comes back.
        compositeDisposable.clear()
    }

    private fun setUI(it: Context) {
        // Built before any data arrives; the subscription below calls updateItems on it after
        // every emission.
        val categoryAdapter = CategoryAdapter(categoryList, preferences, this)
        val categoryRow = categoryRepo.getAllCategory()
        // The filter runs on each emission, because the list is rebuilt from tList every time. For
        // example, in a proverb game five rows that include two with categoryId 50 and score 20
        // leave three.
        compositeDisposable.add(categoryRow.subscribe { tList ->
            categoryList = tList.toMutableList()
            // In proverb or friendly games, category 50 entries with score 20 are hidden
            if (proverbState || friendlyState) {
                categoryList.removeAll(categoryList.filter { it.categoryId == 50 && it.score == 20 })
            }
            categoryAdapter.updateItems()
        })
        val layoutManager = GridLayoutManager(it, 3, RecyclerView.VERTICAL, false)
        // View type 3 takes one column, every other type spans the full row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Worked example: three consecutive type-3 items share one row, while a type 0 or 1
            // item after a single type-3 item starts a new row.
            override fun getSpanSize(position: Int): Int {
                return when (categoryAdapter.getItemViewType(position)) {
                    0, 1 -> 3
                    3 -> 1
                    else -> 3
                }
            }
        }
        binding.CategoryRecyclerView.apply {
            this.run {
                this.layoutManager = layoutManager
                // Tells RecyclerView that its own size does not change when adapter content
                // changes.
                setHasFixedSize(true)
                adapter = categoryAdapter
            }
        }
    }

    /**
     * The position is used directly as an index into categoryList, so it has to match the
     * adapter's ordering of that list.
     */
    override fun onButtonClick(position: Int) {
        showCategoryDialog(requireContext(), position)
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    private fun showCategoryDialog(context: Context, position: Int) {
        val dialog = Dialog(context, R.style.CustomDialog)
        val dialogBinding = DialogCategoryBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        // Width is 85% of the screen. On a 1080 px wide display that gives 918 px, with the height
        // wrapping the content.
        dialog.window!!.setLayout(
            (resources.displayMetrics.widthPixels * 0.85).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Throws IndexOutOfBoundsException if the list was replaced by a shorter one after the tap
        // position was taken.
        val category = categoryList[position]
        // Categories 40, 50 and 60 get a prefix from string resources. Only the proverb title puts
        // the name on its own line.
        dialogBinding.dialogCategoryName.text = when (category.categoryId) {
            40 -> "${getString(R.string.speed)} - ${category.faName}"
            50 -> "${getString(R.string.proverb)}\n${category.faName}"
            60 -> "${getString(R.string.song)} - ${category.faName}"
            else -> category.faName
        }
        // Must be set before setupScoreSelection, which branches on this value.
        score = category.score
        setupScoreSelection(dialogBinding)
        dialogBinding.dialogCategoryContinue.setOnClickListener {
            when (category.categoryId) {
                // Speed, proverb and song events replace spaces in enName with underscores. Word
                // events lowercase enName instead and keep its spaces. For example, enName "Animal
                // World" with score 2 logs "v4_word_2_animal world".
                40 -> Events.log(
                    context,
                    "v4_speed_${category.enName.replace(" ", "_")}"
                )
                50 -> Events.log(
                    context,
                    "v4_proverb_${category.enName.replace(" ", "_")}"
                )
                60 -> Events.log(
                    context,
                    "v4_song_${category.enName.replace(" ", "_")}"
                )
                else -> Events.log(
                    context,
                    "v4_word_${score}_${category.enName.lowercase(Locale.getDefault())}"
                )
            }
            dialog.dismiss()
            // A fixed category score wins; otherwise the player's pick is used. For example,
            // category.score 0 with the second card tapped sends 2.
            val bundle = bundleOf(
                "c_id" to category.id,
                "category_id" to category.categoryId,
                "score" to when (category.score) {
                    0 -> score
                    else -> category.score
                }
            )
            // getLong returns 0 when a key is missing from the arguments.
            if (!friendlyState) {
                bundle.run {
                    putLong("team_id", requireArguments().getLong("team_id"))
                    putLong("history_id", requireArguments().getLong("history_id"))
                }
            }
            // For game types other than "Adabazi" and "History", this fragment stays on the back
            // stack, so Back returns to the categories. The else branch pops categoryFragment
            // inclusively, so Back skips it.
            val options = if (gameType != "Adabazi" && gameType != "History") {
                Events.log(context, "v4_adabazi_friendly_game")
                NavOptions.Builder()
                    .setEnterAnim(R.anim.fragment_down_animate)
                    .setExitAnim(R.anim.fragment_up_animate)
                    .setPopEnterAnim(R.anim.fragment_down_animate)
                    .setPopExitAnim(R.anim.fragment_up_animate)
                    .build()
            } else {
                NavOptions.Builder()
                    .setEnterAnim(R.anim.fragment_down_animate)
                    .setExitAnim(R.anim.fragment_up_animate)
                    .setPopEnterAnim(R.anim.fragment_down_animate)
                    .setPopExitAnim(R.anim.fragment_up_animate)
                    .setPopUpTo(R.id.categoryFragment, true)
                    .build()
            }
            findNavController().navigate(
                R.id.action_categoryFragment_to_adabaziPlayFragment,
                bundle,
                options
            )
        }
        dialog.show()
    }

    /**
     * With score 0, the three cards act like radio buttons: each tap recolours all three, stores
     * 1, 2 or 3 in score and shows the continue button. Any other score needs no choice, so the
     * cards and their label are hidden and continue is shown at once.
     */
    private fun setupScoreSelection(dialogBinding: DialogCategoryBinding) {
        when (score) {
            0 -> {
                dialogBinding.dialogCategoryScoreOne.setOnClickListener {
                    // The tapped card gets the first colour and the other two get the second, so
                    // only one card looks selected after each tap.
                    dialogBinding.dialogCategoryScoreOne.setCardBackgroundColor(Color.parseColor("#0B578F"))
                    dialogBinding.dialogCategoryScoreTwo.setCardBackgroundColor(Color.parseColor("#1CA5BC"))
                    dialogBinding.dialogCategoryScoreThree.setCardBackgroundColor(Color.parseColor("#1CA5BC"))
                    dialogBinding.dialogCategoryContinue.visibility = View.VISIBLE
                    // Read later by the continue handler when it builds the bundle.
                    score = 1
                }
                dialogBinding.dialogCategoryScoreTwo.setOnClickListener {
                    dialogBinding.dialogCategoryScoreOne.setCardBackgroundColor(Color.parseColor("#1CA5BC"))
                    dialogBinding.dialogCategoryScoreTwo.setCardBackgroundColor(Color.parseColor("#0B578F"))
                    dialogBinding.dialogCategoryScoreThree.setCardBackgroundColor(Color.parseColor("#1CA5BC"))
                    dialogBinding.dialogCategoryContinue.visibility = View.VISIBLE
                    score = 2
                }
                dialogBinding.dialogCategoryScoreThree.setOnClickListener {
                    dialogBinding.dialogCategoryScoreOne.setCardBackgroundColor(Color.parseColor("#1CA5BC"))
                    dialogBinding.dialogCategoryScoreTwo.setCardBackgroundColor(Color.parseColor("#1CA5BC"))
                    dialogBinding.dialogCategoryScoreThree.setCardBackgroundColor(Color.parseColor("#0B578F"))
                    dialogBinding.dialogCategoryContinue.visibility = View.VISIBLE
                    score = 3
                }
            }
            else -> {
                // A fixed score is passed through unchanged, because the bundle uses
                // category.score whenever it is nonzero.
                dialogBinding.dialogCategoryScoreOne.visibility = View.GONE
                dialogBinding.dialogCategoryScoreTwo.visibility = View.GONE
                dialogBinding.dialogCategoryScoreThree.visibility = View.GONE
                dialogBinding.textView.visibility = View.GONE
                dialogBinding.dialogCategoryContinue.visibility = View.VISIBLE
            }
        }
    }
}
