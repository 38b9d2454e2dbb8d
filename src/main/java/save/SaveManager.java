/*
 * Keeps a game's progress as six integers, one per line, in a file under the working directory:
 * world, level, x, y, health and donut count, in that order. startNewGame writes the static
 * current values to a fresh file, save overwrites it with the values it is given, and loadSave
 * reads the six lines back into an array in the same order. save only writes when the file already
 * exists, so startNewGame must run first; each method reports failure through its return value
 * rather than by throwing.
 */
package save;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

public class SaveManager {
    static String userDirPath = System.getProperty("user.dir");
    static File userDir = new File(userDirPath);
    /**
     * The path is built once when the class loads, so later changes to user.dir do not move the
     * save file.
     */
    static File saveFile = new File(userDir + "/data/saves/save.pierlu");

    /**
     * These starting values are what startNewGame writes; nothing in this class changes them.
     */
    public static int currentWorld = 1;
    public static int currentLevel = 1;
    public static int currentX = 64;
    public static int currentY = 300;
    public static int currentHealth = 5;
    public static int currentDonut = 2500;

    public static boolean startNewGame(){
        System.out.println(saveFile.getAbsolutePath());
        try{
            if(saveFile.exists()) {
                // Deleting and recreating discards any old progress; if either step fails the
                // method returns false and the file may be left missing.
                if (saveFile.delete()) {
                    // creo nuovo file e lo scrivo
                    if (saveFile.createNewFile()) {
                        // creazione writer
                        FileWriter fw = new FileWriter(saveFile);
                        PrintWriter pw = new PrintWriter(fw);

                        // scrittura
                        pw.println(currentWorld);
                        pw.println(currentLevel);
                        pw.println(currentX);
                        pw.println(currentY);
                        pw.println(currentHealth);
                        pw.println(currentDonut);

                        // prevengo problemi
                        pw.close();

                        return true;
                    }
                    else return false;
                }
                else return false;
            }
            else
                if(saveFile.createNewFile()){
                    // The parent folders must already exist, or createNewFile throws and the catch
                    // returns false.
                    FileWriter fw = new FileWriter(saveFile);
                    PrintWriter pw = new PrintWriter(fw);

                    // scrittura
                    pw.println(currentWorld);
                    pw.println(currentLevel);
                    pw.println(currentX);
                    pw.println(currentY);
                    pw.println(currentHealth);
                    pw.println(currentDonut);

                    // prevengo problemi
                    pw.close();

                    return true;

                }
                else return false;

        } catch (Exception e){
            return false;
        }

    }

    public static boolean save(int world, int level, int playerX, int playerY, int playerHealth, int playerDonut){
        try {
            if (saveFile.exists()) {
                // FileWriter opened without append truncates the file, so each save replaces all
                // six lines.
                FileWriter fw = new FileWriter(saveFile);
                PrintWriter pw = new PrintWriter(fw);
                pw.write("");
                pw.println(world);
                pw.println(level);
                pw.println(playerX);
                pw.println(playerY);
                pw.println(playerHealth);
                pw.println(playerDonut);
                pw.close();

                return true;
            } else return false;
        } catch (Exception e){
            return false;
        }
    }

    public static int[] loadSave(){

        // Defaults returned when the file is missing or unreadable; for example, with no file the
        // result is {1,1,64,300,1,0}.
        int[] saveData = {1,1,64,300,1,0};

        try {
            System.out.println("VA AL TRY");
            if(saveFile.exists()){
                System.out.println("VA ALL'IF");
                try (BufferedReader br = new BufferedReader(new FileReader(saveFile))) {
                    String read;

                    // Reads exactly six lines in the order they were written; any lines after the
                    // sixth are ignored.
                    for(int i = 0; i <= 5;i++){
                        read = br.readLine();
                        // A line that is missing or not a number throws, the reader is closed, and
                        // the catch then returns saveData with the values parsed so far mixed with
                        // the defaults.
                        saveData[i] = Integer.parseInt(read);
                    }

                    for(int n = 0;n<saveData.length;n++) System.out.println(saveData[n]);
                }
            }
            return saveData;

        } catch(Exception e){
            System.out.println("SKIPPA IL TRY");
            return saveData;
        }
    }
}
