/*
 * Runs a keypad-style calculator: digit and dot keys build the displayed number string in
 * getRealNumString, while add, sub and enter feed that number into a running total held in first
 * and second and extend a text record of the expression. Arithmetic is passed to the wrapped
 * calculator through the two-argument overrides. Double.MAX_VALUE in first or second marks an
 * empty operand. lastInputType and lastOperation hold Double codes that decide whether a key swaps
 * the pending operator or completes a step. enter stores the finished expression in enterString
 * and clears the record, and getInputRecord shows enterString until new input arrives.
 */
package com.taldevan.smalldata.utils

import android.text.TextUtils

class CalculatorWrapper(var calculator : BaseCalculator) : BaseCalculator() {

    /**
     * Expression being typed, e.g. "3+5-". When operator keys are pressed back to back, its last
     * character is swapped.
     */
    private val inputRecord = StringBuilder()
    /**
     * Last completed expression, ending in "=". It outlives the clear in enter, and CE uses its
     * trailing "=" to decide on a full reset.
     */
    private var enterString : String = ""

    /**
     * 当前显示的数字
     */
    private var sCurrentNum = "0"

    /**
     * Running total and left operand. MAX_VALUE means it is not set yet.
     */
    private var first = Double.MAX_VALUE
    /**
     * Right operand. calc resets it to MAX_VALUE after every step.
     */
    private var second = Double.MAX_VALUE
    /**
     *上一次的操作符
     */
    private var lastOperation = OPERATION_TYPE_INIT

    /**
     * 上一次的输入类型：数字或运算符
     */
    private var lastInputType = INPUT_TYPE_INIT

    /**
     * Must run before the caller updates lastInputType, because it reads the previous key type.
     * Example: record "3+" followed by sub gives "3-". After a reset, add(3) restarts the record
     * as "3+" and also drops the old enterString.
     */
    private fun dealInputRecord(num : Double, operate : String) {
        if (lastInputType.isOperation()) {
            // 上次是操作的话，用当前操作符代替上次的操作符
            inputRecord.replace(inputRecord.length-1, inputRecord.length, operate)
        } else if (lastInputType == INPUT_TYPE_INIT){
            inputRecord.clear()
            enterString = ""
            inputRecord.append(num.toInString("0")).append(operate)
        }else {
            inputRecord.append(num.toInString("0")).append(operate)
        }
    }

    /**
     * CE：已按过=或当前数字为0时清空全部状态，否则只清空当前输入的数字
     */
    fun deleteCurrNum() : String{
        // A result is on screen, so everything is cleared and the display returns to 0.
        if (enterString.endsWith("=")) {
            resetState()
            inputRecord.clear()
            enterString = ""
            sCurrentNum = "0"
        }else if (sCurrentNum == "0") {
            resetState()
            inputRecord.clear()
            enterString = ""
        } else {
            sCurrentNum = "0"
            // Restores the pending operator as the last input, so an operator key pressed next
            // replaces it instead of applying 0.
            lastInputType = lastOperation
        }
        return sCurrentNum
    }

    /**
     * 退格：删去当前数字的最后一位；只剩一位或为负数时按CE处理
     */
    fun backNum(string: String) : String {
        val length = string.length
        // Drops the last character of the shown text, e.g. "12.5" becomes "12.". A single
        // character or any text containing "-" goes through deleteCurrNum, which updates
        // sCurrentNum itself.
        if (!string.contains("-") && length > 1) {
            sCurrentNum = string.subSequence(0, length-1).toString()
        }else {
            deleteCurrNum()
        }
        return sCurrentNum
    }

    fun add(num : Double) : Double {
        dealInputRecord(num, "+")
        // After an operator key no new operand arrives, so the running total is returned.
        // Otherwise operate applies the still-pending previous operator. Trace 3 + 5 -: add(3)
        // sets first=3 and returns 3; sub(5) computes 3+5 and returns 8.
        val result = if (lastInputType.isOperation()) {
            first
        } else operate(num)
        // Set only after operate, so calc uses the operator entered before this one.
        lastInputType = OPERATION_TYPE_ADD
        lastOperation = OPERATION_TYPE_ADD
        return result
    }

    fun sub(num : Double) : Double {
        dealInputRecord(num, "-")
        val result = if (lastInputType.isOperation()) {
            first
        } else operate(num)

        lastInputType = OPERATION_TYPE_SUB
        lastOperation = OPERATION_TYPE_SUB
        return result
    }

    /**
     * 计算结果并记录完整算式
     */
    fun enter(num : Double) : Double {
        dealInputRecord(num, "=")
        enterString = inputRecord.toString()
        val result = when {
            // With nothing entered before, the `return` gives num back unchanged and leaves enter
            // before resetState and the clear.
            lastInputType == INPUT_TYPE_INIT -> return num
            // Ending on an operator, e.g. "3+=", yields the running total 3.
            lastInputType.isOperation() -> first
            else -> operate(num)
        }
        // Clears operands so the next key starts a new expression. enterString keeps the text.
        resetState()
        inputRecord.clear()
        return result
    }

    fun resetState() {
        first = Double.MAX_VALUE
        second = Double.MAX_VALUE
        lastOperation = OPERATION_TYPE_INIT
        lastInputType = INPUT_TYPE_INIT
    }

    fun getInputRecord() : String {
        return if (inputRecord.isNotEmpty()) {
            inputRecord.toString()
        } else {
            enterString
        }
    }

    private fun operate(num: Double) : Double {
        // The first operand fills `first`, and calc then returns it unchanged because `second` is
        // still empty.
        if (first == Double.MAX_VALUE) {
            first = num
        } else {
            second = num
        }

        return calc()
    }

    private fun calc() : Double {
        val fir = first
        val sec = second
        // With only one operand present, the total is passed through unchanged.
        if (fir == Double.MAX_VALUE || sec == Double.MAX_VALUE) {
            return fir
        }
        val result = if (lastOperation == OPERATION_TYPE_ADD) {
            add(fir, sec)
        } else if (lastOperation == OPERATION_TYPE_SUB) {
            sub(fir, sec)
        } else if (lastOperation == OPERATION_TYPE_MUL) {
            mul(fir, sec)
        } else if (lastOperation == OPERATION_TYPE_DIV) {
            // Division is rounded to scale 2.
            div(fir, sec, 2)
        } else {
            loge("CalculatorWrapper", "不支持的操作符")
            fir
        }

        // The result becomes the left operand so a chain continues, e.g. 8 then -2 gives 6.
        first = result
        second = Double.MAX_VALUE
        return result
    }

    /**
     * Returns the new display string, or "ERROR". Traces: "0" then 7 gives "7"; "1.2" then 3 gives
     * "1.23"; a further 4 is ignored because two decimals are already present.
     */
    fun getRealNumString(numText: String) : String {
        if (TextUtils.isEmpty(numText)) {
            return "ERROR"
        }

        // A dot after a digit appends once. At the start or after an operator, it begins "0.".
        if ("." == numText) {
            if (lastInputType == INPUT_TYPE_NUMBER) {
                if (!sCurrentNum.contains(".")) {
                    sCurrentNum += "."
                }
            }else {
                sCurrentNum = "0."
            }
        } else {
            // Text like "12" returns ERROR. Other non-digit text makes toInt throw
            // NumberFormatException.
            val input = numText.toInt()
            if (input > 9 || input < 0) {
                return "ERROR"
            }

            // 小数最多保留两位
            if (lastInputType == INPUT_TYPE_NUMBER) {
                if (sCurrentNum.contains(".")) {
                    if (sCurrentNum.split(".")[1].length < 2) {
                        sCurrentNum += input
                    }
                }else if (sCurrentNum.toDouble() == 0.0) {
                    sCurrentNum = input.toString()
                } else {
                    sCurrentNum += input
                }
            } else {
                // The first digit after an operator or a reset replaces the display.
                sCurrentNum = input.toString()
            }
        }

        lastInputType = INPUT_TYPE_NUMBER
        return sCurrentNum
    }

    /**
     *AC
     */
    fun destory() {
        resetState()
    }

    /**
     * calc's add(fir, sec) resolves to these two-argument overloads, which forward to the wrapped
     * calculator rather than the one-argument key handlers.
     */
    override fun add(num1: Double, num2: Double): Double {
        return calculator.add(num1, num2)
    }

    override fun sub(num1: Double, num2: Double): Double {
        return calculator.sub(num1, num2)
    }

    override fun mul(num1: Double, num2: Double): Double {
        return calculator.mul(num1, num2)
    }

    override fun div(num1: Double, num2: Double, scale: Int): Double {
        return calculator.div(num1, num2, scale)
    }

    /**
     * Plain equality works because the codes are assigned only from the shared constants. INIT
     * (-1.1) and NUMBER (1.11) are false.
     */
    private fun Double.isOperation() : Boolean {
        return this == OPERATION_TYPE_ADD || this == OPERATION_TYPE_SUB
                || this == OPERATION_TYPE_MUL || this == OPERATION_TYPE_DIV
    }
}
