/*
 * Runs one section of a four-picture word quiz, which is picked by the "index" extra of the
 * launching intent. It loads that section's questions from a database file copied from assets and
 * restores the saved level for the section. It then shows four asset images, 16 shuffled letter
 * tiles and one answer slot per letter. Tapping a tile moves its letter into the first empty slot,
 * and answerPosition records which tile it came from so a tap on the slot can send it back; total
 * counts filled slots and isDown sends new letters to the second slot row. When all slots are
 * filled, checkAnswer joins the letters and compares them with the answer, and a correct answer
 * awards 10 Ruby, saves the next level and rebuilds the board. Paid delete and hint actions and
 * screenshot sharing run from the fixed toolbar buttons.
 */
package fenvimex.tienich.dn.thai.com.fenvimex;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenvimex.tienich.dn.thai.com.fenvimex.basegame.BaseGameActivity;
import fenvimex.tienich.dn.thai.com.fenvimex.model.Question;
import fenvimex.tienich.dn.thai.com.fenvimex.database.DatabaseHelper;
import fenvimex.tienich.dn.thai.com.fenvimex.utils.BannerImageView;
import fenvimex.tienich.dn.thai.com.fenvimex.utils.CustomTextView;
import fenvimex.tienich.dn.thai.com.fenvimex.utils.GameUtils;
import fenvimex.tienich.dn.thai.com.fenvimex.utils.ScreenshotUtils;

import com.dnt.gameblue.picsword.R;
import com.google.android.gms.games.Games;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the click listener only for the fixed toolbar buttons wired in onCreate; the slots and
 * tiles built at runtime get their own anonymous listeners.
 */
public class ActivityImage extends BaseGameActivity implements View.OnClickListener {
    private LinearLayout resultContainer, letterContainer;
    private RelativeLayout adLayout;
    private DatabaseHelper database;
    private List<Question> levels = new ArrayList<>();
    private BannerImageView image1, image2, image3, image4;
    /**
     * Pool of 22 letters for the random filler tiles; F, J, W and Z are not in it, so they never
     * appear as fillers.
     */
    private String alphabet[] = {"A", "B", "C", "D", "E", "G", "H", "I", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "X", "Y"};
    /**
     * Solution of the current question with the underscore separators removed, compared against
     * the joined slot letters.
     */
    private String answer = "";
    /**
     * Zero-based index into levels of the question on screen; the label shows it plus one, and it
     * equals levels.size() once the section is finished.
     */
    private int levelIndex = 0;
    /**
     * True once the current full board has been judged, so checkAnswer does not judge the same
     * board twice; emptying or re-hinting a slot sets it back to false.
     */
    private boolean answerChecked;
    /**
     * False while tile taps fill the first slot row and true once they should fill the second row
     * (slots 9 and up).
     */
    private boolean isDown;
    private Typeface typeface;
    /**
     * For each slot, the 1-based position (1-16) of the tile whose letter it holds, or 0 if the
     * slot was never filled or was filled by a hint.
     */
    private int[] answerPosition;
    /**
     * Set after a paid hint is confirmed; the next tap on a slot reveals its correct letter, and
     * tile taps only show a toast until then.
     */
    private boolean hintMode = false;
    /**
     * Letter currently recorded for each slot; isAnswerCorrect concatenates these in slot order.
     */
    private String[] answerTmp;
    /**
     * Number of filled slots; checkAnswer only judges when it equals the slot count.
     */
    private int total;
    /**
     * One shared animation instance started on every answer slot when the board shakes.
     */
    private Animation shakeAnimation;
    /**
     * Section number from the intent; it selects the questions, the preference key that stores
     * progress and the image folder.
     */
    private int section = 0;
    private final int mode = 1;
    /**
     * Created only when an answer has 9 or more letters; showLevel does not reset it between
     * levels.
     */
    private LinearLayout answerFirstRow;
    private LinearLayout answerSecondRow;
    /**
     * Holds tiles 1-8; tiles 9-16 go in letterSecondRow.
     */
    private LinearLayout letterFirstRow;
    private LinearLayout letterSecondRow;
    private TextView levelTextView;
    private TextView moneyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        // The default 1 applies when the extras carry no "index" key.
        section = getIntent().getExtras().getInt("index", 1);
        // Must run before showLevel, which reads the questions it puts into levels.
        loadQuizzes(section);

        // Font shared by the toolbar buttons and the win dialog buttons.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/fs_ahkio_bold.ttf");
        letterContainer = findViewById(R.id.linOChu);

        image1 = findViewById(R.id.img1);
        image2 = findViewById(R.id.img2);
        image3 = findViewById(R.id.img3);
        image4 = findViewById(R.id.img4);

        resultContainer = findViewById(R.id.linKetQua);
        levelTextView = findViewById(R.id.tvLevel);
        moneyTextView = findViewById(R.id.tvMoney);

        ImageView btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        TextView btnDelete = findViewById(R.id.btnDelete);
        btnDelete.setTypeface(typeface);
        btnDelete.setOnClickListener(this);

        TextView btnHint = findViewById(R.id.btnGoiY);
        btnHint.setTypeface(typeface);
        btnHint.setOnClickListener(this);

        TextView btnShare = findViewById(R.id.btnShare);
        btnShare.setTypeface(typeface);
        btnShare.setOnClickListener(this);

        ImageView btnWatchVideo = findViewById(R.id.btnXemVideo);
        btnWatchVideo.setOnClickListener(this);

        adLayout = findViewById(R.id.relQC);
        // The banner ad is placed inside the relQC layout.
        GameUtils.showBannerAd(this, adLayout);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

        // Load the level
        loadLevel(this, section);

        // Show level
        showLevel();
    }

    /**
     * Reads the saved level index for a section from the "level" preferences; the current
     * levelIndex (0 in onCreate) is the default.
     */
    private void loadLevel(Context context, int index) {
        SharedPreferences prefs = context.getSharedPreferences("level", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // A section outside 1-7 matches no case and leaves levelIndex unchanged.
        switch (index) {
            case 1:
                levelIndex = prefs.getInt("level_game_1", levelIndex);
                break;
            case 2:
                levelIndex = prefs.getInt("level_game_2", levelIndex);
                break;
            case 3:
                levelIndex = prefs.getInt("level_game_3", levelIndex);
                break;
            case 4:
                levelIndex = prefs.getInt("level_game_4", levelIndex);
                break;
            case 5:
                levelIndex = prefs.getInt("level_game_5", levelIndex);
                break;
            case 6:
                levelIndex = prefs.getInt("level_game_6", levelIndex);
                break;
            case 7:
                levelIndex = prefs.getInt("level_game_7", levelIndex);
                break;
        }
        // Nothing was written to the editor, so this commit stores no change.
        editor.commit();
    }

    /**
     * Stores the given level index under the section's key "level_game_N"; a section outside 1-7
     * writes nothing.
     */
    private void saveLevel(Context context, int level, int index) {
        SharedPreferences prefs = context.getSharedPreferences("level", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        switch (index) {
            case 1:
                editor.putInt("level_game_1", level);
                break;
            case 2:
                editor.putInt("level_game_2", level);
                break;
            case 3:
                editor.putInt("level_game_3", level);
                break;
            case 4:
                editor.putInt("level_game_4", level);
                break;
            case 5:
                editor.putInt("level_game_5", level);
                break;
            case 6:
                editor.putInt("level_game_6", level);
                break;
            case 7:
                editor.putInt("level_game_7", level);
                break;
        }
        // commit writes synchronously, so the progress is on disk before the next level is drawn.
        editor.commit();
    }

    /**
     * Resets the per-level state and rebuilds images, tiles and slots for levels.get(levelIndex);
     * with no question left it only shows the completion toast.
     */
    private void showLevel() {
        // Reached after the last question is solved, and also when loading left levels empty.
        if (levelIndex >= levels.size()) {
            Toast.makeText(this, "You have overcome all the quizzes of this section.", Toast.LENGTH_LONG).show();
            return;
        }

        // Fresh board: nothing filled, nothing judged, filling starts in the first row.
        answerChecked = false;
        total = 0;
        isDown = false;

        // Answers are stored as letters joined by underscores, so "C_A_T" becomes "CAT" here.
        answer = levels.get(levelIndex).getAnswer().replace("_", "");
        // Both arrays are sized by getLetterCount, which has to match the number of
        // underscore-separated letters, since the slot listeners index letters by slot.
        answerTmp = new String[levels.get(levelIndex).getLetterCount()];
        answerPosition = new int[levels.get(levelIndex).getLetterCount()];

        // Shown 1-based: levelIndex 0 displays "Level 1".
        levelTextView.setText("Level " + (levelIndex + 1));

        // Each question has four pictures numbered 1-4 under the same picture id.
        loadImage(image1, levels.get(levelIndex).getPictureId(), 1);
        loadImage(image2, levels.get(levelIndex).getPictureId(), 2);
        loadImage(image3, levels.get(levelIndex).getPictureId(), 3);
        loadImage(image4, levels.get(levelIndex).getPictureId(), 4);
        // GameUtils.money is the Ruby balance shared across screens.
        moneyTextView.setText(String.valueOf(GameUtils.money));
        // Old tiles and slots are removed before the rebuild, otherwise the new rows would be
        // added under them.
        letterContainer.removeAllViews();

        addLetterRows(letterContainer, createLetterList(levels.get(levelIndex)));

        resultContainer.removeAllViews();

        addAnswerRows(resultContainer, levels.get(levelIndex));
    }

    /**
     * Loads picture number of a question from assets into the view; the folder depends on the
     * section.
     */
    private void loadImage(ImageView imageView, int code, int number) {
        int codeFolder = 0;
        // Sections 1, 4, 5, 6 and 7 use Pics_4; every other section, such as 2 or 3, uses
        // Pics_4_song.
        if (section == 1 || section == 4 || section == 5 || section == 6 || section == 7) {
            codeFolder = 0;
        } else {
            codeFolder = 1;
        }

        // For example, picture id 12 and number 3 in section 1 give "Pics_4/h12_3.jpg".
        String imageUrl;
        if (codeFolder == 0)
            imageUrl = "Pics_4/h" + code + "_" + number + ".jpg";
        else
            imageUrl = "Pics_4_song/h" + code + "_" + number + ".jpg";

        // If the asset cannot be opened the exception is swallowed and the view keeps the picture
        // it showed before.
        try {
            InputStream is = getAssets().open(imageUrl);
            Drawable d = Drawable.createFromStream(is, null);
            imageView.setImageDrawable(d);
            is.close();
        } catch (IOException e) {
        }
    }

    /**
     * Builds one clickable slot per answer letter, in one row for up to 8 letters or in rows of 8
     * and the remainder for 9-16 letters.
     */
    private void addAnswerRows(LinearLayout container, Question question) {
        // Correct letter per slot, used when a hint reveals a slot.
        String[] letters = question.getAnswer().split("_");

        // Answers of 1-8 letters fit in a single row.
        if (question.getLetterCount() < 9) {
            // Tao dong dau tien cho gap cau tra loi
            answerFirstRow = new LinearLayout(this);
            answerFirstRow.setOrientation(LinearLayout.HORIZONTAL);
            answerFirstRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Every slot has weight 1 of a sum of 8, so each takes one eighth of the width; a
            // 5-letter answer fills five eighths, centred by the gravity below.
            answerFirstRow.setWeightSum(8);
            answerFirstRow.setGravity(Gravity.CENTER_HORIZONTAL);
            answerFirstRow.setPadding(0, getResources().getDimensionPixelSize(R.dimen.size_5), 0, getResources().getDimensionPixelSize(R.dimen.size_5));
            // Slots are numbered from 1, so slot j uses index j - 1 in answerPosition, answerTmp
            // and letters.
            for (int j = 1; j <= question.getLetterCount(); j++) {
                final CustomTextView btnAnswer = createAnswerBox();

                answerFirstRow.addView(btnAnswer);
                final int position = j;
                btnAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameUtils.playClickSound(ActivityImage.this);
                        // A slot with answerPosition 0 ignores taps outside hint mode. A hinted
                        // slot stays locked this way, and a second hint passes it by.
                        if (!hintMode && answerPosition[position - 1] != 0) {
                            // Tapping a filled slot gives its letter back to the tile it came
                            // from; tapping an empty slot does nothing.
                            if (btnAnswer.getText().length() > 0) {
                                // Tiles 1-8 are children 0-7 of letterFirstRow and tiles 9-16
                                // children 0-7 of letterSecondRow; position 11 gives child 11 - 1
                                // - 8 = 2.
                                if (answerPosition[position - 1] <= 8) {
                                    CustomTextView textView = (CustomTextView) letterFirstRow.getChildAt(answerPosition[position - 1] - 1);
                                    textView.setText(btnAnswer.getText());
                                    letterFirstRow.getChildAt(answerPosition[position - 1] - 1).setBackgroundResource(R.mipmap.icon_hhhhh);
                                } else {
                                    CustomTextView textView = (CustomTextView) letterSecondRow.getChildAt(answerPosition[position - 1] - 1 - 8);
                                    textView.setText(btnAnswer.getText());
                                    letterSecondRow.getChildAt(answerPosition[position - 1] - 1 - 8).setBackgroundResource(R.mipmap.icon_hhhhh);
                                }

                                // answerTmp keeps the removed letter, but total drops below the
                                // slot count, so it is not judged until the slot is filled again
                                // and overwritten.
                                answerTmp[position - 1] = btnAnswer.getText().toString();

                                btnAnswer.setText("");
                                answerChecked = false;
                                // The next tile tap scans the first row again and finds this freed
                                // slot.
                                isDown = false;
                                total--;
                            }
                        } else if (hintMode) {
                            // Hint on an empty slot adds one to total; on a slot filled from a
                            // tile its letter first goes back to the tile and total stays the
                            // same; on a slot already hinted the tap returns and hint mode stays
                            // on.
                            if (btnAnswer.getText().length() == 0)
                                total++;
                            else if (answerPosition[position - 1] != 0)
                                returnLetter(position - 1, btnAnswer.getText());
                            else
                                return;
                            // Puts the correct letter in the slot whatever was there before.
                            btnAnswer.setText(letters[position - 1]);
                            btnAnswer.setTextColor(getResources().getColor(R.color.color_white));

                            // Uses up one tile that shows the revealed letter, so the tiles left
                            // still add up to the unsolved slots; if no tile shows it, no tile is
                            // cleared.
                            clearLetter(btnAnswer.getText().toString());
                            // Each confirmed hint reveals exactly one slot.
                            hintMode = false;
                            answerTmp[position - 1] = btnAnswer.getText().toString();

                            // A hint can complete the board, so it is judged here as well.
                            checkAnswer();
                        }
                    }
                });
            }
            container.addView(answerFirstRow);
        } else {
            // Tao dong dau tien cho gap cau tra loi
            answerFirstRow = new LinearLayout(this);
            // Answers of 9-16 letters: this first row always holds slots 1-8.
            answerFirstRow.setOrientation(LinearLayout.HORIZONTAL);
            answerFirstRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            answerFirstRow.setWeightSum(8);
            answerFirstRow.setPadding(0, getResources().getDimensionPixelSize(R.dimen.size_5), 0, getResources().getDimensionPixelSize(R.dimen.size_3));
            for (int j = 1; j <= 8; j++) {
                final CustomTextView btnAnswer = createAnswerBox();

                answerFirstRow.addView(btnAnswer);
                final int position = j;
                btnAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameUtils.playClickSound(ActivityImage.this);
                        // Same slot logic as the single-row case; slots 1-8 use the same index
                        // mapping.
                        if (!hintMode && answerPosition[position - 1] != 0) {
                            if (btnAnswer.getText().length() > 0) {
                                if (answerPosition[position - 1] <= 8) {
                                    CustomTextView textView = (CustomTextView) letterFirstRow.getChildAt(answerPosition[position - 1] - 1);
                                    textView.setText(btnAnswer.getText());
                                    letterFirstRow.getChildAt(answerPosition[position - 1] - 1).setBackgroundResource(R.mipmap.icon_hhhhh);
                                } else {
                                    CustomTextView textView = (CustomTextView) letterSecondRow.getChildAt(answerPosition[position - 1] - 1 - 8);
                                    textView.setText(btnAnswer.getText());
                                    letterSecondRow.getChildAt(answerPosition[position - 1] - 1 - 8).setBackgroundResource(R.mipmap.icon_hhhhh);
                                }

                                answerTmp[position - 1] = btnAnswer.getText().toString();

                                btnAnswer.setText("");
                                answerChecked = false;
                                isDown = false;
                                total--;
                            }
                        } else if (hintMode) {
                            if (btnAnswer.getText().length() == 0)
                                total++;
                            else if (answerPosition[position - 1] != 0)
                                returnLetter(position - 1, btnAnswer.getText());
                            else
                                return;
                            btnAnswer.setText(letters[position - 1]);
                            btnAnswer.setTextColor(getResources().getColor(R.color.color_white));

                            clearLetter(btnAnswer.getText().toString());
                            hintMode = false;
                            answerTmp[position - 1] = btnAnswer.getText().toString();

                            checkAnswer();
                        }
                    }
                });
            }

            // Tao dong thu 2 cho gap cau tra loi
            answerSecondRow = new LinearLayout(this);
            answerSecondRow.setOrientation(LinearLayout.HORIZONTAL);
            answerSecondRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            answerSecondRow.setWeightSum(8);
            answerSecondRow.setGravity(Gravity.CENTER_HORIZONTAL);
            answerSecondRow.setPadding(0, getResources().getDimensionPixelSize(R.dimen.size_3), 0, 0);
            // Second row holds slots 9 up to the letter count, e.g. 4 slots for a 12-letter
            // answer.
            for (int j = 9; j <= question.getLetterCount(); j++) {
                final CustomTextView btnAnswer = createAnswerBox();

                answerSecondRow.addView(btnAnswer);
                final int position = j;
                btnAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameUtils.playClickSound(ActivityImage.this);
                        // Same slot logic as in the other rows, with slot indexes from 8 upwards.
                        if (!hintMode && answerPosition[position - 1] != 0) {
                            if (btnAnswer.getText().length() > 0) {
                                if (answerPosition[position - 1] <= 8) {
                                    CustomTextView textView = (CustomTextView) letterFirstRow.getChildAt(answerPosition[position - 1] - 1);
                                    textView.setText(btnAnswer.getText());
                                    letterFirstRow.getChildAt(answerPosition[position - 1] - 1).setBackgroundResource(R.mipmap.icon_hhhhh);
                                } else {
                                    CustomTextView textView = (CustomTextView) letterSecondRow.getChildAt(answerPosition[position - 1] - 1 - 8);
                                    textView.setText(btnAnswer.getText());
                                    letterSecondRow.getChildAt(answerPosition[position - 1] - 1 - 8).setBackgroundResource(R.mipmap.icon_hhhhh);
                                }

                                answerTmp[position - 1] = btnAnswer.getText().toString();
                                btnAnswer.setText("");
                                // Emptying a second-row slot keeps tile taps going to the second
                                // row; a gap left earlier in the first row is only filled again
                                // after a first-row slot is tapped, which sets isDown back to
                                // false.
                                isDown = true;
                                answerChecked = false;
                                total--;
                            }
                        } else if (hintMode) {
                            if (btnAnswer.getText().length() == 0)
                                total++;
                            else if (answerPosition[position - 1] != 0)
                                returnLetter(position - 1, btnAnswer.getText());
                            else
                                return;
                            btnAnswer.setText(letters[position - 1]);
                            btnAnswer.setTextColor(getResources().getColor(R.color.color_white));

                            clearLetter(btnAnswer.getText().toString());
                            hintMode = false;
                            answerTmp[position - 1] = btnAnswer.getText().toString();

                            checkAnswer();
                        }
                    }
                });
            }
            // First row is added above the second.
            container.addView(answerFirstRow);
            container.addView(answerSecondRow);
        }
    }

    /**
     * Gives a slot's letter back to the tile that filled it before a hint replaces it. The slot
     * then counts as hinted (answerPosition 0) and the changed board may be judged again.
     */
    private void returnLetter(int slot, CharSequence letter) {
        // answerPosition holds a 1-based tile number, e.g. 11 gives tile 10, which is child 10 % 8
        // = 2 of the second tile row.
        int tile = answerPosition[slot] - 1;
        LinearLayout row = tile < 8 ? letterFirstRow : letterSecondRow;
        CustomTextView tileView = (CustomTextView) row.getChildAt(tile % 8);
        tileView.setText(letter);
        tileView.setBackgroundResource(R.mipmap.icon_hhhhh);
        // Setting 0 stops the slot from sending the hinted letter back to this tile on a later
        // tap.
        answerPosition[slot] = 0;
        // The board may already have been judged wrong with the old letter.
        answerChecked = false;
    }

    /**
     * Builds the 16 tile letters: the answer letters in order plus random filler letters;
     * createLetterButton shuffles them as it draws.
     */
    private List<String> createLetterList(Question question) {
        List<String> letters = new ArrayList<>();
        String[] answerLetters = question.getAnswer().split("_");
        for (int i = 0; i < answerLetters.length; i++) {
            letters.add(answerLetters[i]);
        }
        // A 16-letter answer needs no filler.
        if (letters.size() != 16) {
            // A 6-letter answer gets 16 - 6 = 10 fillers, drawn via GameUtils.randomInt with
            // bounds 0 and the last alphabet index, so repeats are possible.
            for (int i = 0; i < (16 - question.getLetterCount()); i++) {
                letters.add(alphabet[GameUtils.randomInt(0, alphabet.length - 1)]);
            }
        }
        return letters;
    }

    /**
     * Exact string match of one tile letter against the answer letters; deleteCharacter uses it to
     * find filler tiles.
     */
    private boolean containsLetter(String letter, String[] arr) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(letter))
                return true;
        }
        return false;
    }

    /**
     * Builds 16 tiles in two rows of 8; a tap on a tile moves its letter into the next free slot.
     */
    @SuppressWarnings("deprecation")
    private void addLetterRows(LinearLayout container, List<String> letters) {
        //Tao dong dau tien cho o chu khang dinh
        letterFirstRow = new LinearLayout(this);
        letterFirstRow.setOrientation(LinearLayout.HORIZONTAL);
        letterFirstRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        letterFirstRow.setWeightSum(8);
        letterFirstRow.setPadding(0, getResources().getDimensionPixelSize(R.dimen.size_3), 0, getResources().getDimensionPixelSize(R.dimen.size_3));
        // Tiles in this row have positions 1-8; that position is stored in answerPosition so the
        // letter can be returned.
        for (int i = 1; i <= 8; i++) {
            // Each call draws a random entry from letters and removes it, so every entry ends on
            // exactly one tile.
            final CustomTextView btnLetter = createLetterButton(letters);

            letterFirstRow.addView(btnLetter);
            final int position = i;
            btnLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!hintMode) {
                        // A used tile has empty text and ignores taps.
                        if (btnLetter.getText().length() > 0) {
                            GameUtils.playClickSound(ActivityImage.this);
                            // While isDown is false, the first slot row is scanned from the left
                            // for a free slot.
                            if (!isDown) {
                                if (answerFirstRow != null) {
                                    for (int j = 0; j <= answerFirstRow.getChildCount() - 1; j++) {
                                        CustomTextView textView = (CustomTextView) answerFirstRow.getChildAt(j);
                                        // A slot counts as free unless it holds exactly one
                                        // character.
                                        if (textView.getText().length() != 1) {
                                            textView.setText(btnLetter.getText());
                                            btnLetter.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                                            // Remembers the source tile, e.g. position 3 for the
                                            // third tile of this row.
                                            answerPosition[j] = position;
                                            answerTmp[j] = btnLetter.getText().toString();
                                            btnLetter.setText("");
                                            total++;
                                            // Filling the eighth slot (index 7) switches later
                                            // taps to the second row; a shorter single row never
                                            // reaches index 7, so it never sets isDown.
                                            isDown = j == 7;
                                            break;
                                        } else {
                                            // If the eighth slot is already full, isDown is set
                                            // but this tap places no letter; the next tap fills
                                            // the second row.
                                            if (j == 7) {
                                                isDown = true;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Slot j of the second row is slot 8 + j of the answer, so its
                                // arrays are indexed from 8.
                                if (answerSecondRow != null) {
                                    for (int j = 0; j <= answerSecondRow.getChildCount() - 1; j++) {
                                        CustomTextView textView = (CustomTextView) answerSecondRow.getChildAt(j);
                                        if (textView.getText().length() != 1) {
                                            textView.setText(btnLetter.getText());
                                            btnLetter.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                                            answerPosition[8 + j] = position;
                                            answerTmp[8 + j] = btnLetter.getText().toString();
                                            btnLetter.setText("");
                                            total++;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Called after every placement; it does nothing until the board is
                            // full.
                            checkAnswer();
                        }
                    } else {
                        // During hint mode tile taps place nothing and only remind the player to
                        // pick a slot.
                        GameUtils.playClickSound(ActivityImage.this);
                        Toast.makeText(getApplicationContext(), "You are welcome to select a suggestion box!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        // Second tile row with positions 9-16.
        letterSecondRow = new LinearLayout(this);
        letterSecondRow.setOrientation(LinearLayout.HORIZONTAL);
        letterSecondRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        letterSecondRow.setWeightSum(8);
        letterSecondRow.setPadding(0, getResources().getDimensionPixelSize(R.dimen.size_3), 0, getResources().getDimensionPixelSize(R.dimen.size_3));
        // Positions 9-16 map back to letterSecondRow children 0-7 when a letter is returned.
        for (int i = 9; i <= 16; i++) {
            final CustomTextView btnLetter = createLetterButton(letters);

            letterSecondRow.addView(btnLetter);
            final int position = i;
            btnLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same placement logic as the first tile row; only the stored positions
                    // differ.
                    if (!hintMode) {
                        if (btnLetter.getText().length() > 0) {
                            GameUtils.playClickSound(ActivityImage.this);
                            if (!isDown) {
                                if (answerFirstRow != null) {
                                    for (int j = 0; j <= answerFirstRow.getChildCount() - 1; j++) {
                                        CustomTextView textView = (CustomTextView) answerFirstRow.getChildAt(j);
                                        if (textView.getText().length() != 1) {
                                            textView.setText(btnLetter.getText());
                                            btnLetter.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                                            answerPosition[j] = position;
                                            answerTmp[j] = btnLetter.getText().toString();
                                            btnLetter.setText("");
                                            total++;
                                            isDown = j == 7;
                                            break;
                                        } else {
                                            if (j == 7) {
                                                isDown = true;
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (answerSecondRow != null) {
                                    for (int j = 0; j <= answerSecondRow.getChildCount() - 1; j++) {
                                        CustomTextView textView = (CustomTextView) answerSecondRow.getChildAt(j);
                                        if (textView.getText().length() != 1) {
                                            textView.setText(btnLetter.getText());
                                            btnLetter.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                                            answerPosition[8 + j] = position;
                                            answerTmp[8 + j] = btnLetter.getText().toString();
                                            btnLetter.setText("");
                                            total++;
                                            break;
                                        }
                                    }
                                }
                            }
                            checkAnswer();
                        }
                    } else {
                        GameUtils.playClickSound(ActivityImage.this);
                        Toast.makeText(getApplicationContext(), "You are welcome to select a suggestion box!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // Tiles 1-8 appear above tiles 9-16.
        container.addView(letterFirstRow);
        container.addView(letterSecondRow);
    }

    private void checkAnswer() {
        // Only a full board that has not been judged yet is compared, and not the solved last
        // board that stays on screen. A wrong answer plays the fail sound once, and clearing any
        // slot allows a new check.
        if (total == answerPosition.length && !answerChecked && levelIndex < levels.size()) {
            // Set before branching, so taps during the 500 ms wait below do not start a second
            // check.
            answerChecked = true;
            if (isAnswerCorrect(answerTmp)) {
                Toast.makeText(getApplicationContext(), "Your answers are correct!", Toast.LENGTH_SHORT).show();
                animateAnswerRows();

                // Win sound, dialog and level change wait 500 ms on a background thread, then run
                // on the UI thread because they touch views.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(500);
                        ActivityImage.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GameUtils.playSound(ActivityImage.this, R.raw.win);
                                // The dialog gets the solved question before levelIndex moves on.
                                showWinDialog(levels.get(levelIndex));

                                levelIndex++;
                                // Each solved level adds 10 Ruby, e.g. 95 becomes 105.
                                GameUtils.money += 10;
                                // Stores the index of the next level, so solving "Level 5" (index
                                // 4) saves 5 and the section later reopens at "Level 6".
                                saveLevel(ActivityImage.this, levelIndex, section);
                                GameUtils.saveMoney(ActivityImage.this, GameUtils.money);
                                // The score sent to the leaderboard is the Ruby balance, and only
                                // while the games client is connected.
                                if (getApiClient().isConnected()) {
                                    Games.Leaderboards.submitScore(getApiClient(),getString(R.string.number_guesses_leaderboard),GameUtils.money);
                                }

                                // After the last question the solved board stays on screen.
                                if (levelIndex < levels.size()) {
                                    showLevel();
                                }
                            }
                        });
                    }
                });
                thread.start();
            } else {
                // The board stays full; emptying a slot and filling it again allows a new check.
                GameUtils.playSound(this, R.raw.fail);
                Toast.makeText(getApplicationContext(), "The answer is wrong!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shakes every answer slot, used on a correct answer and after a hint is bought.
     */
    private void animateAnswerRows() {
        for (int i = 0; i <= answerFirstRow.getChildCount() - 1; i++) {
            answerFirstRow.getChildAt(i).startAnimation(shakeAnimation);
        }
        // The second row exists only for answers of 9 or more letters.
        if (levels.get(levelIndex).getLetterCount() >= 9) {
            for (int i = 0; i <= answerSecondRow.getChildCount() - 1; i++) {
                answerSecondRow.getChildAt(i).startAnimation(shakeAnimation);
            }
        }
    }

    /**
     * Shows the solved answer text with the singer, a link-sharing button and a continue button.
     */
    private void showWinDialog(Question question) {
        final Dialog dialog = new Dialog(ActivityImage.this);
        // Back cannot close it; only the continue button dismisses it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_win);

        TextView tvAnswer = dialog.findViewById(R.id.tv_dapan);
        tvAnswer.setText(question.getAnswerText());

        TextView tvSinger = dialog.findViewById(R.id.tvCasi);
        // The singer line is hidden when the question has no singer.
        if (question.getSinger() != null && question.getSinger().length() > 0) {
            String singer = "Singer: " + question.getSinger();
            tvSinger.setText(singer);
        } else {
            tvSinger.setVisibility(View.GONE);
        }

        TextView dialogShareButton = dialog.findViewById(R.id.btnKhoeBan);
        dialogShareButton.setTypeface(typeface);
        dialogShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.playClickSound(ActivityImage.this);
                // Shares a plain-text Play Store link built from this app's package name.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share link!"));
            }
        });

        TextView continueBtn = dialog.findViewById(R.id.btnChoiTiep);
        continueBtn.setTypeface(typeface);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GameUtils decides whether an interstitial ad is due before the dialog closes.
                GameUtils.showInterstitialIfDue();

                GameUtils.playClickSound(ActivityImage.this);
                dialog.dismiss();
            }
        });

        ImageView gameLink1 = dialog.findViewById(R.id.btnGame1);
        ImageView gameLink2 = dialog.findViewById(R.id.btnGame2);
        // The two game links are shown only while the balance is below 300 Ruby.
        if (GameUtils.money < 300) {
            gameLink1.setVisibility(View.VISIBLE);
            gameLink2.setVisibility(View.VISIBLE);
        } else {
            gameLink1.setVisibility(View.GONE);
            gameLink2.setVisibility(View.GONE);
        }

        gameLink1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the store app first and falls back to the web store page when no
                    // activity handles market URIs.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.braingame")));
                } catch (android.content.ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.braingame")));
                }
            }
        });

        gameLink2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.blockgame")));
                } catch (android.content.ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.blockgame")));
                }
            }
        });

        dialog.show();
    }

    /**
     * Empty answer slot taking one eighth of its row's width.
     */
    private CustomTextView createAnswerBox() {
        CustomTextView button = new CustomTextView(ActivityImage.this);
        // Width 0 with weight 1 lets the row's weightSum of 8 set the width.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        button.setText("");
        button.setTypeface(null, Typeface.BOLD_ITALIC);
        button.setBackgroundResource(R.mipmap.icon_kq);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(getResources().getColor(R.color.color_white));
        return button;
    }

    /**
     * Creates one tile with a letter taken at random from letters; the list shrinks by one per
     * call.
     */
    private CustomTextView createLetterButton(List<String> letters) {
        CustomTextView button = new CustomTextView(ActivityImage.this);
        LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        linearLayoutParam.setMargins(getResources().getDimensionPixelSize(R.dimen.size_2), 0, getResources().getDimensionPixelSize(R.dimen.size_2), 0);
        button.setLayoutParams(linearLayoutParam);

        // The bounds are 0 and the last index of the current list.
        int value = GameUtils.randomInt(0, letters.size() - 1);
        String letter = letters.get(value);

        button.setTypeface(null, Typeface.BOLD_ITALIC);
        button.setText(letter);
        // Removing the drawn entry keeps a letter from landing on two tiles.
        letters.remove(value);

        button.setBackgroundResource(R.mipmap.icon_hhhhh);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(getResources().getColor(R.color.color_white));

        return button;
    }

    /**
     * Clears the first tile, first row before second, whose text equals the letter; only one tile
     * is cleared even if several match.
     */
    private void clearLetter(String letter) {
        for (int i = 0; i < letterFirstRow.getChildCount(); i++) {
            CustomTextView textView = (CustomTextView) letterFirstRow.getChildAt(i);
            // Empty tiles are skipped, so a used tile is never cleared twice.
            if (textView.getText().length() > 0 && textView.getText().toString().equals(letter)) {
                textView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                textView.setText("");
                return;
            }
        }
        for (int i = 0; i < letterSecondRow.getChildCount(); i++) {
            CustomTextView textView = (CustomTextView) letterSecondRow.getChildAt(i);
            if (textView.getText().length() > 0 && textView.getText().toString().equals(letter)) {
                textView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                textView.setText("");
                return;
            }
        }
    }

    /**
     * Joins the slot letters in order and compares them with answer, e.g. {"C","A","T"} gives
     * "CAT".
     */
    private boolean isAnswerCorrect(String[] result) {
        String userAnswer = "";
        for (int i = 0; i <= result.length - 1; i++) {
            userAnswer += result[i];
        }
        return userAnswer.equals(answer);
    }

    /**
     * Prepares the database and fills levels with the questions of the given section.
     */
    private void loadQuizzes(int index) {
        database = new DatabaseHelper(this);
        try {
            // A failed reset is turned into an Error, which ends the activity.
            database.resetDatabase();
        } catch (IOException exception) {
            throw new Error("UnableToUpdateDatabase");
        }
        // The asset is copied only when no database file exists at the app's database path.
        if (!getApplicationContext().getDatabasePath("db_dovuitrollmaxhg.sqlite").exists()) {
            database.getReadableDatabase();
            // If the copy fails, levels stays empty and showLevel reports the section as finished.
            if (!copyDatabase(this)) {
                System.out.println("----Copy data error");
                return;
            } else
                System.out.println("----Copy database succes");
        }
        // Replaces any earlier questions instead of appending to them.
        levels.clear();
        levels.addAll(database.getQuestions(index));
    }

    /**
     * Copies the database asset to DatabaseHelper.databasePath; returns true on success and false
     * on any exception.
     */
    private boolean copyDatabase(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("db_dovuitrollmaxhg.sqlite");
            String outFileName = DatabaseHelper.databasePath + "db_dovuitrollmaxhg.sqlite";
            OutputStream outputStream = new FileOutputStream(outFileName);
            // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0)
                outputStream.write(buff, 0, length);
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sign-in results need no action on this screen; the leaderboard call checks the connection
     * itself.
     */
    @Override
    public void onSignInFailed() {

    }

    /**
     * Handles the fixed toolbar buttons; each tap first plays the click sound.
     */
    @Override
    public void onClick(View view) {
        GameUtils.playClickSound(this);
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnDelete:
                // Delete and hint both need more than 5 Ruby, so a balance of exactly 5 is
                // refused. The 5 is deducted only after the dialog is confirmed. With no question
                // left, showLevel only says that the section is done.
                if (levelIndex >= levels.size())
                    showLevel();
                else if (GameUtils.money > 5) {
                    // The listener runs only when the player confirms the dialog.
                    GameUtils.showDialog(this, "Delete a character", "Use 5 Ruby to remove the wrong character. You may want not?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameUtils.money -= 5;
                            GameUtils.saveMoney(ActivityImage.this, GameUtils.money);
                            moneyTextView.setText(String.valueOf(GameUtils.money));
                            // The 5 Ruby is already deducted when this runs, also when no wrong
                            // tile is left to remove.
                            deleteCharacter(levels.get(levelIndex));
                        }
                    });
                } else
                    Toast.makeText(getApplicationContext(), "Your Ruby number is not enough To delete a wrong character!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnGoiY:
                // With no question left the hint only repeats the completion message.
                if (levelIndex >= levels.size())
                    showLevel();
                else if (!hintMode) {
                    if (GameUtils.money > 5) {
                        GameUtils.showDialog(this, "Open a crossword.", "Use 5 Ruby to open a crossword at any location. You may want not?", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GameUtils.money -= 5;
                                GameUtils.saveMoney(ActivityImage.this, GameUtils.money);
                                moneyTextView.setText(String.valueOf(GameUtils.money));
                                // The hint is paid now; the slot to reveal is chosen by the next
                                // slot tap.
                                hintMode = true;
                                // Shaking the slots shows where to tap for the hint.
                                animateAnswerRows();
                            }
                        });
                    } else
                        Toast.makeText(getApplicationContext(), "Your Ruby number is not enough to open a suggestion box!", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(getApplicationContext(), "You are welcome to select a suggestion box!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnShare:
                // Saving the screenshot needs the storage permission; without it the request is
                // made and sharing continues in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is the code onRequestPermissionsResult checks.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    shareScreenshot();
                }
                break;
            case R.id.btnXemVideo:
                // The video button opens ActivityAbout.
                startActivity(new Intent(this, ActivityAbout.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is static and may change on other screens, so it is shown again whenever
        // this screen returns.
        moneyTextView.setText(String.valueOf(GameUtils.money));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // A denied or cancelled request (empty results) leaves sharing undone.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareScreenshot();
            }
        }
    }

    /**
     * Captures the whole window as a bitmap, saves it as a JPEG in the screenshot folder and opens
     * the share chooser.
     */
    private void shareScreenshot() {
        View rootView = getWindow().getDecorView().getRootView();
        Bitmap bitmap = ScreenshotUtils.captureView(rootView);
        if (bitmap != null) {
            Date now = new Date();
            android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
            File file = ScreenshotUtils.getScreenshotDir(this);
            // The file name is built from the Date's toString value.
            File savedFile = ScreenshotUtils.saveBitmap(bitmap, "screenshot" + now + ".jpg", file);
            shareImage(savedFile);
        } else {
            Toast.makeText(this, "bitmap is null show toast message", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareImage(File childFile) {
        // Shares the file through a FileProvider content URI whose authority comes from the string
        // resources.
        Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), getResources().getString(R.string.file_provider_authority), childFile);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, "");
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_STREAM, fileUri);
        startActivity(Intent.createChooser(share, getString(R.string.app_name)));
    }

    @Override
    public void onSignInSucceeded() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Removes one filler tile, first row before second, whose letter appears nowhere in the
     * answer; a filler that repeats an answer letter is never removed.
     */
    private void deleteCharacter(Question question) {
        String[] letters = question.getAnswer().split("_");
        for (int i = 0; i < letterFirstRow.getChildCount(); i++) {
            CustomTextView textView = (CustomTextView) letterFirstRow.getChildAt(i);
            // For answer C_A_T a tile "B" is cleared, but an extra tile "A" is kept.
            if (textView.getText().length() > 0 && !containsLetter(textView.getText().toString(), letters)) {
                textView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                textView.setText("");
                return;
            }
        }
        for (int i = 0; i < letterSecondRow.getChildCount(); i++) {
            CustomTextView textView = (CustomTextView) letterSecondRow.getChildAt(i);
            if (textView.getText().length() > 0 && !containsLetter(textView.getText().toString(), letters)) {
                textView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                textView.setText("");
                return;
            }
        }
        // Reached when every remaining tile holds a letter of the answer.
        Toast.makeText(this,"Out of character to delete!",Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps the default behaviour, which closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
