/*
 * Holds a fixed list of common English words, split once when the class loads, alongside
 * per-instance helpers: a resource locator bound to the application context, a single-thread
 * executor, a counter and a main-thread handler. The static initializer splits the embedded text
 * on runs of whitespace, so both spaces and newlines separate words. The constructor only wires
 * the helpers and queues no work.
 */
package app.ime.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import dev.octopus.ime.resources.ResourcePackLocator;
import app.task.NamedThreadFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonWordStore {
    public File cacheFile;
    public final ResourcePackLocator resources;
    public final ExecutorService executor;
    public final AtomicLong counter;
    public final Handler mainHandler;
    /**
     * Shared by every instance and filled once by the static block, keeping the words in the order
     * they appear in the text.
     */
    public static final List commonWords;

    static {
        String wordsString = "about above accept account across action active actual add address after again agree allow already\nalways answer any anyone apply area around arrive ask available away back balance base because\nbecome before begin believe best better between book both break bring build business busy buy\ncall can care carry case catch change check choose city class clean clear close come common\ncompany complete confirm connect congrats contact context continue control copy correct could country\ncourse create current customer cut data date day decide delete details different discuss do\ndocument done down download early easy edit email end enough error event every example expand\nexpect explain export fact fast feel few file find first follow form forward free friend from\nfull future get give good great group guide happen happy have head hello help here high history hold\nhome hope how idea if image important include information input interest interested interface\ninternet introduce issue join just keep key kind know last later learn leave left less let\nletter light like line list little live local long look lower main make manage match may\nmean meeting member message might minute mobile mode more most move much must name near need\nnew next night note number offer office often old once only open option order other out\npage paper part pass pay people person phone place plan play point please possible press price\nprint problem process product profile project provide public pull put question quick read\nready real receive record release remove report request reset respond result return right\nrun same save say screen search second see select send service set settings share should\nshow side sign simple small some sorry start state still stop step store support switch\nsystem take talk team tell test text than thank thanks there these thing think those time\ntoday together tomorrow too top touch try turn type under update upload use user value very\nview wait want watch way week welcome well what when where which while why will with word work\nworld would write year yes your";
        Pattern compile = Pattern.compile("\\s+");
        int start = 0;
        pb.h_2.w0(0);
        // Split the word list on runs of whitespace.
        Matcher matcher = compile.matcher(wordsString);
        List list;
        if (!matcher.find()) {
            list = sc.a_2.w(wordsString);
        } else {
            // Each find() ends the current word at the start of the match, and start then jumps
            // past the whole whitespace run. For example, "ask\navailable  away" gives [ask,
            // available, away] with no empty entries.
            ArrayList parts = new ArrayList<>(10);
            do {
                parts.add(wordsString.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            // The last word has no separator after it, so it runs from the end of the final
            // whitespace match to the fixed end index 2078.
            parts.add(wordsString.subSequence(start, 2078).toString());
            list = parts;
        }
        commonWords = list;
    }

    public CommonWordStore(Context context) {
        // requireNonNull throws NullPointerException during construction if the context yields no
        // application context.
        Context applicationContext = context.getApplicationContext();
        Objects.requireNonNull(applicationContext);
        this.resources = new ResourcePackLocator(applicationContext);
        // Tasks given to this executor run one at a time, in submission order, on a single thread.
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(11));
        this.counter = new AtomicLong();
        // Posts work back to the main looper's thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

}
