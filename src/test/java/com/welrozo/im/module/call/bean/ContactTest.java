package com.welrozo.im.module.call.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;

/** The dial pad's contact: pinyin, keypad digits and index letter from the name; the shown number. */
public class ContactTest {

    @Test
    public void chineseNameGivesPinyinDigitsAndLetter() {
        Contact contact = new Contact();
        contact.setName("张三");
        assertEquals("zhang san", contact.pingYinName.fullNamesString.get(0));
        assertEquals("zs", contact.pingYinName.firstLetters.get(0));
        assertEquals(Arrays.asList("94264", "726"), contact.pingYinName.fullNameNumber.get(0));
        assertEquals("Z", contact.pingYinName.indexer);
        // not yet matched by a search
        assertEquals(-1, contact.matchValue.nameIndex);
    }

    @Test
    public void nameWithoutLetterGoesUnderHash() {
        Contact contact = new Contact();
        contact.setName("110");
        assertEquals("#", contact.pingYinName.indexer);
        assertEquals("1 1 0", contact.pingYinName.fullNamesString.get(0));
    }

    @Test
    public void shownNumberIsFirstPhoneUntilSet() {
        Contact contact = new Contact();
        assertNull(contact.getPhoneNum());
        contact.addPhone("13800138000", 2);
        contact.addPhone("01062345678", 1);
        contact.addPhone(null, 1);
        assertEquals(2, contact.getPhones().size());
        assertEquals("13800138000", contact.getPhoneNum());
        contact.setPhoneNum("01062345678");
        assertEquals("01062345678", contact.getPhoneNum());
    }
}
