/*
 * Sends mail through EmailSender to an in-process GreenMail SMTP server and checks what arrived:
 * plain text to To and Cc lists, HTML, an HTML body with a file attachment, and a login with the
 * wrong password. The server is started once for the class with one account, and every mailbox is
 * purged before each test so that message counts start from zero. Each send passes the subject,
 * body, To, Cc, sender address, host, user name and password, with the attachment path last where
 * there is one.
 */
package com.talrovik.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.mail.AuthenticationFailedException;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EmailSenderTest {
    static GreenMail mail;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startServer() {
        mail = new GreenMail(new ServerSetup(25, "127.0.0.1", "smtp"));
        mail.start();
        // Registers the account the sends log in with; the wrong-password test depends on this
        // password being checked.
        mail.setUser("sender@localhost", "sender", "secret");
    }

    @AfterClass
    public static void stopServer() {
        mail.stop();
    }

    @Before
    public void purge() throws Exception {
        mail.purgeEmailFromAllMailboxes();
    }

    @Test
    public void textMailReachesToAndCc() throws Exception {
        EmailSender.sendTxtMail("hello", "plain body", "a@localhost,b@localhost", "c@localhost",
                "sender@localhost", "127.0.0.1", "sender", "secret");

        MimeMessage[] got = mail.getReceivedMessages();
        // GreenMail keeps one copy per recipient mailbox, so two To addresses plus one Cc give 3
        // messages that carry the same headers.
        assertEquals(3, got.length);
        List to = new ArrayList();
        // Collects the To addresses of the first copy as strings; their order is not asserted.
        for (int i = 0; i < got[0].getRecipients(Message.RecipientType.TO).length; i++) {
            to.add(got[0].getRecipients(Message.RecipientType.TO)[i].toString());
        }
        assertTrue(to.contains("a@localhost") && to.contains("b@localhost"));
        assertEquals("c@localhost", got[0].getRecipients(Message.RecipientType.CC)[0].toString());
        // Any of the three copies carries the same subject and body.
        assertEquals("hello", got[2].getSubject());
        assertTrue(got[2].isMimeType("text/plain"));
        assertEquals("plain body", GreenMailUtil.getBody(got[2]).trim());
    }

    @Test
    public void htmlMail() throws Exception {
        // A null Cc is accepted and adds no recipient, as the count of 1 shows.
        EmailSender.sendHtmlMail("html", "<b>bold 上海</b>", "a@localhost", null,
                "sender@localhost", "127.0.0.1", "sender", "secret");

        MimeMessage[] got = mail.getReceivedMessages();
        assertEquals(1, got.length);
        assertTrue(got[0].isMimeType("text/html"));
        // The Chinese text must come through unchanged, and a single-part HTML message yields its
        // content as a String.
        assertEquals("<b>bold 上海</b>", ((String) got[0].getContent()).trim());
    }

    @Test
    public void mailWithFile() throws Exception {
        File file = tmp.newFile("report.txt");
        FileUtil.write(file.getPath(), "attached text");

        // An empty Cc string behaves like null here: only one message arrives.
        EmailSender.sendMailWithFile("file", "<p>see file</p>", "a@localhost", "",
                "sender@localhost", "127.0.0.1", "sender", "secret", file.getPath());

        MimeMessage[] got = mail.getReceivedMessages();
        assertEquals(1, got.length);
        Multipart mm = (Multipart) got[0].getContent();
        // The body is multipart with the HTML text first and the file second; the attachment keeps
        // the file's base name.
        assertEquals(2, mm.getCount());
        assertTrue(mm.getBodyPart(0).isMimeType("text/html"));
        assertEquals("<p>see file</p>", mm.getBodyPart(0).getContent());
        assertEquals("report.txt", mm.getBodyPart(1).getFileName());
        assertEquals("attached text", ((String) mm.getBodyPart(1).getContent()).trim());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        try {
            // Only the password differs from the other tests; the send must fail with
            // AuthenticationFailedException, and any other exception fails the test.
            EmailSender.sendTxtMail("x", "y", "a@localhost", "", "sender@localhost", "127.0.0.1",
                    "sender", "wrong");
            fail();
        } catch (AuthenticationFailedException ex) {
        }
        // Nothing may be delivered after a refused login.
        assertEquals(0, mail.getReceivedMessages().length);
    }
}
