package com.zalratra.braintwister.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zalratra.braintwister.AppTest;
import com.zalratra.braintwister.R;
import com.zalratra.braintwister.classes.CShape;

import org.junit.Test;

import java.util.ArrayList;

public class GameActivityTest extends AppTest {

    @Test
    public void solvesProblem1() {
        GameActivity game = openGame(0);
        ArrayList<CShape> shapes = showShapes(game);
        arrange(shapes, PROBLEM_1);
        System.out.println(game.scene.getKeyCode());
        assertEquals("100%", ((TextView) game.findViewById(R.id.tvRightHint)).getText().toString());
    }
}
