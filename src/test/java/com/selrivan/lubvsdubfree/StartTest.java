package com.selrivan.lubvsdubfree;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.selrivan.lubvsdub.screen.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensTheMenu() {
        Phone phone = new Phone();
        phone.play(1);
        assertEquals(MenuScreen.class, phone.screen().getClass());
    }
}
