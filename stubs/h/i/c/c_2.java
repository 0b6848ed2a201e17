// Stand-in for the download library behind the obfuscated h.i.* names, not available from Maven
// Central: c_2 holds the download tasks of the process (like OkDownload). b() = the instance,
// a(list of states) = the tasks for stored states, a(deleteFiles) = remove all.
package h.i.c;

import h.i.a.f.i_2;
import h.i.a.j.f_2;
import h.i.c.a.j_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    private final Map<String, j_2> tasks = new LinkedHashMap<>();

    private c_2() {
    }

    public static c_2 b() {
        return INSTANCE;
    }

    /** The task of each stored state: the running one if there is one, else a new held task. */
    public static List<j_2> a(List<f_2> progressList) {
        List<j_2> result = new ArrayList<>();
        synchronized (INSTANCE) {
            for (f_2 p : progressList) {
                j_2 task = INSTANCE.tasks.get(p.tag);
                if (task == null) {
                    task = new j_2(p);
                    INSTANCE.tasks.put(p.tag, task);
                }
                result.add(task);
            }
        }
        return result;
    }

    public synchronized j_2 getTask(String tag) {
        return tasks.get(tag);
    }

    /** Makes (or finds) the task for this state and stores the state. */
    public j_2 add(f_2 progress) {
        j_2 task;
        synchronized (this) {
            task = tasks.get(progress.tag);
            if (task == null) {
                task = new j_2(progress);
                tasks.put(progress.tag, task);
            }
        }
        i_2.k().b(task.b);
        return task;
    }

    /** Removes every download, stored ones included; deleteFiles also deletes what they wrote. */
    public void a(boolean deleteFiles) {
        for (j_2 task : a(i_2.k().h())) {
            task.a(deleteFiles);
        }
    }

    public synchronized void forget(String tag) {
        tasks.remove(tag);
    }
}
